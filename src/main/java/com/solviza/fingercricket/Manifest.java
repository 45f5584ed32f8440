/*
 * Holds one permission-name string constant inside a nested permission class.
 */
package com.solviza.fingercricket;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "food.panda.cricket.permission.C2D_MESSAGE";
    }
}
