/*
 * Banner sizes a screen asks for; sources choose ad units by size.
 */
package com.cut.photo.paste.lagztnicai;

public enum ADSize {
    SMALL,
    MEDIUM,
    BIG
}
