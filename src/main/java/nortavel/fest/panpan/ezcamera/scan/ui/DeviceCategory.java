package nortavel.fest.panpan.ezcamera.scan.ui;

import nortavel.fest.panpan.R;

/**
 * Devices are categorized by their types as defined here.
 */
public enum DeviceCategory {
    IP_CAMERA(R.string.add_device);

    private int textResId;

    DeviceCategory(int textResId) {
        this.textResId = textResId;
    }

    /**
     * String resource id for this category's display label.
     */
    public int getTextResId() {
        return textResId;
    }
}
