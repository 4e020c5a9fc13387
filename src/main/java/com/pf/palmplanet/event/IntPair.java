/*
 * Holds two ints read through getters; the one-argument constructor leaves second at 0. The fields
 * are package-private, so same-package code can change them.
 */
package com.pf.palmplanet.event;

public class IntPair {
    int first;
    int second;

    public IntPair(int first) {
        this.first = first;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
