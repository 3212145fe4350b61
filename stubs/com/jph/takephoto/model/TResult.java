// Stand-in for TResult (TakePhoto, com.jph.takephoto.model), which no registry serves here: the outcome of
// a pick, holding the picture (null when none was got).
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
