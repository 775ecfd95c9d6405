/*
 * Form item that shows an Image in an Android ImageView, keeping the Image, an alternate text and
 * an appearance mode alongside it.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.widget.ImageView;

public class ImageItem extends Item {
    protected ImageView imgImageView = null;
    protected Image imgImage = null;
    protected String strAltText = null;
    protected int iAppearanceMode = PLAIN;

    public ImageItem(String label, Image img, int layout, String altText) {
        this(label, img, layout, altText, PLAIN);
    }

    public ImageItem(String label, Image img, int layout, String altText, int appearanceMode) {
        super();

        imgImageView = new ImageView(AppCtrl.context);

        // Only PLAIN, BUTTON and HYPERLINK are accepted; any other value throws after the
        // ImageView has been created.
        if (appearanceMode == PLAIN || appearanceMode == BUTTON || appearanceMode == HYPERLINK) {
            iAppearanceMode = appearanceMode;
        } else {
            throw new IllegalArgumentException();
        }
        strAltText = altText;
        // The label is added before setMainView runs, so the ImageView lands at index 1 when a
        // label is given and at index 0 when it is null.
        setLabel(label);
        setImage(img);
        setLayout(layout);
        setMainView(imgImageView);
    }

    public Image getImage() {
        return imgImage;
    }

    public void setImage(Image img) {
        imgImage = img;
        // A null image clears the view's bitmap instead of reading img.bitmap.
        if (img == null) {
            imgImageView.setImageBitmap(null);
        } else {
            imgImageView.setImageBitmap(img.bitmap);
        }
    }

    public String getAltText() {
        return strAltText;
    }

    public void setAltText(String text) {
        strAltText = text;
    }

    public int getAppearanceMode() {
        return iAppearanceMode;
    }
}
