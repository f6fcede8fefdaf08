// Stand-in for AHBottomNavigationItem of the ahbottomnavigation library
// (com.aurelhubert.ahbottomnavigation): one tab of the bottom bar, a title and an icon.
package com.aurelhubert.ahbottomnavigation;

import android.graphics.drawable.Drawable;

public class AHBottomNavigationItem {
    final String title;
    final Drawable drawable;
    /** The item's own colour; the plain bar colours items by its accent and inactive colours. */
    final int color;

    public AHBottomNavigationItem(String title, Drawable drawable, int color) {
        this.title = title;
        this.drawable = drawable;
        this.color = color;
    }
}
