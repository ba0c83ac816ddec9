/*
 * Holds the C2D_MESSAGE permission name as a constant that code can reference.
 */
package com.solvobex.helix;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.solvobex.notesquare.permission.C2D_MESSAGE";
    }

}
