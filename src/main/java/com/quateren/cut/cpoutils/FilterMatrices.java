package com.quateren.cut.cpoutils;

/**
 * The editor's colour filters as 4x5 ColorMatrix arrays: row by row R, G, B, A, each row being the
 * factors of r, g, b, a and an offset (0-255). The editor adds them in the order of the
 * thumbnails in assets/filter/.
 */
public final class FilterMatrices {

    // Unchanged (identity).
    public static final float[] original = {
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};

    // Brighter, slightly rosy skin.
    public static final float[] makeUp = {
            1.1f, 0, 0, 0, 15,
            0, 1.05f, 0, 0, 8,
            0, 0, 1.05f, 0, 12,
            0, 0, 0, 1, 0};

    // Warm pink-orange.
    public static final float[] peach = {
            1.1f, 0, 0, 0, 25,
            0, 0.95f, 0, 0, 10,
            0, 0, 0.85f, 0, 0,
            0, 0, 0, 1, 0};

    // Dark coffee sepia.
    public static final float[] latteDark = {
            0.295f, 0.577f, 0.142f, 0, 0,
            0.262f, 0.515f, 0.126f, 0, 0,
            0.204f, 0.401f, 0.098f, 0, 0,
            0, 0, 0, 1, 0};

    // More green.
    public static final float[] green = {
            0.9f, 0, 0, 0, 0,
            0, 1.2f, 0, 0, 10,
            0, 0, 0.9f, 0, 0,
            0, 0, 0, 1, 0};

    // Milky: low contrast, lifted towards cream white.
    public static final float[] milk = {
            0.75f, 0, 0, 0, 64,
            0, 0.75f, 0, 0, 60,
            0, 0, 0.75f, 0, 55,
            0, 0, 0, 1, 0};

    // Cold, icy blue.
    public static final float[] iceFlow = {
            0.85f, 0, 0, 0, 0,
            0, 1, 0, 0, 10,
            0, 0, 1.2f, 0, 25,
            0, 0, 0, 1, 0};

    // Faded, warm old print.
    public static final float[] postcard = {
            0.9f, 0.1f, 0, 0, 20,
            0.05f, 0.85f, 0.05f, 0, 15,
            0.05f, 0.1f, 0.7f, 0, 10,
            0, 0, 0, 1, 0};

    // Black and white (luminance).
    public static final float[] black = {
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0, 0, 0, 1, 0};

    // Pastel pink-lilac.
    public static final float[] cute = {
            1.05f, 0, 0, 0, 30,
            0, 0.9f, 0, 0, 0,
            0, 0, 1, 0, 35,
            0, 0, 0, 1, 0};

    // Vivid landscape: saturation 1.4.
    public static final float[] scene = {
            1.3148f, -0.286f, -0.0288f, 0, 0,
            -0.0852f, 1.114f, -0.0288f, 0, 0,
            -0.0852f, -0.286f, 1.3712f, 0, 0,
            0, 0, 0, 1, 0};

    // Pale: saturation 0.5, a little brighter.
    public static final float[] pale = {
            0.6065f, 0.3575f, 0.036f, 0, 20,
            0.1065f, 0.8575f, 0.036f, 0, 20,
            0.1065f, 0.3575f, 0.536f, 0, 20,
            0, 0, 0, 1, 0};

    // Dark and blue.
    public static final float[] night = {
            0.6f, 0, 0, 0, 0,
            0, 0.7f, 0, 0, 0,
            0, 0, 0.9f, 0, 15,
            0, 0, 0, 1, 0};

    // Orange tint.
    public static final float[] orange = {
            1.2f, 0, 0, 0, 20,
            0, 1, 0, 0, 5,
            0, 0, 0.7f, 0, 0,
            0, 0, 0, 1, 0};

    // Purple tint.
    public static final float[] purple = {
            1.1f, 0, 0, 0, 15,
            0, 0.8f, 0, 0, 0,
            0, 0, 1.2f, 0, 25,
            0, 0, 0, 1, 0};

    // Crisp: contrast 1.3 around mid grey, so eyes and edges stand out.
    public static final float[] eyes = {
            1.3f, 0, 0, 0, -38.4f,
            0, 1.3f, 0, 0, -38.4f,
            0, 0, 1.3f, 0, -38.4f,
            0, 0, 0, 1, 0};
}
