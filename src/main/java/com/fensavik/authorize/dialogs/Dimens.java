package com.fensavik.authorize.dialogs;

import Z0.h_2;

/**
 * Single shared instance. Sizes are computed once, when the class loads.
 */
public final class Dimens {
    public static final com.fensavik.authorize.dialogs.Dimens INSTANCE = new Dimens();
    /**
     * Each size is fixed at class load; the getters only return the stored float and never
     * recompute it.
     */
    private static final float authorize_dialog_fixed_width = h_2.f(320);
    private static final float p101xp_eula_dialog_min_width = h_2.f(300);
    private static final float p101xp_eula_licence_margin = h_2.f(8);
    private static final float activity_horizontal_margin = h_2.f(16);
    /**
     * Always zero here.
     */
    public static final int $stable = 0;

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private Dimens() {
        super();
    }

    public final float getAuthorize_dialog_fixed_width_D9Ej5fM() {
        return authorize_dialog_fixed_width;
    }

    public final float getP101xp_eula_dialog_min_width_D9Ej5fM() {
        return p101xp_eula_dialog_min_width;
    }

    public final float getP101xp_eula_licence_margin_D9Ej5fM() {
        return p101xp_eula_licence_margin;
    }

    public final float getActivity_horizontal_margin_D9Ej5fM() {
        return activity_horizontal_margin;
    }
}
