/* Stand-in for the maker's framework: the shapes a photo is shown in. */
package com.braletor.framework.util.photo;

public enum PhotoBodilyFormType {
    flat, width, height, square
}
