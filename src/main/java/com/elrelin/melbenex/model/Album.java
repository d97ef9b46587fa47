/*
 * Plain holder of a bucket name and a cover URI string, both public and mutable.
 */
package com.elrelin.melbenex.model;

/**
 * A MediaStore folder (bucket) with the URI of one of its items as cover.
 */
public class Album {
    public String name;
    public String cover;

    public Album(String name, String cover) {
        this.name = name;
        this.cover = cover;
    }
}
