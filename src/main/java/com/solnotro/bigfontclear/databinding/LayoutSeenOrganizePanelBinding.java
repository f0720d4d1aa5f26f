/*
 * Wraps a view whose root is a MaterialCardView, with no children looked up. bind only casts the
 * root and passes it to the public constructor.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class LayoutSeenOrganizePanelBinding implements ViewBinding {
    @NonNull public final MaterialCardView rootView;
    public LayoutSeenOrganizePanelBinding(@NonNull MaterialCardView rootView) { this.rootView = rootView; }
    @Override @NonNull public final View getRoot() { return rootView; }
    @NonNull public static LayoutSeenOrganizePanelBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the view is not a MaterialCardView.
        return new LayoutSeenOrganizePanelBinding((MaterialCardView) rootView);
    }
}
