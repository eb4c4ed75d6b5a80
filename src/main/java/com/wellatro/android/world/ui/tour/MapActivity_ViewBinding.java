/*
 * Connects MapActivity's view fields to the views in its layout and routes clicks on butt_cat and
 * back to onViewClicked. The constructor finds each view by ID and fails if one is missing or has
 * the wrong type. unbind clears those fields and both click listeners. A binding can be unbound
 * only once; a second call throws IllegalStateException because target is already null.
 */
package com.wellatro.android.world.ui.tour;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wellatro.android.world.R;

public class MapActivity_ViewBinding implements Unbinder {
    public MapActivity target;

    /**
     * buttCatView and backView are kept so that unbind can remove their click listeners.
     */
    public View buttCatView;

    public View backView;

    @UiThread
    public MapActivity_ViewBinding(MapActivity target) {
        // Uses the window's decor view as the root, so IDs are looked up across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;

        View view;
        target.personalPercentage = Utils.findRequiredViewAsType(source, R.id.personal_percentage, "field 'personalPercentage'", TextView.class);
        target.personalPercentages = Utils.findRequiredViewAsType(source, R.id.personal_percentages, "field 'personalPercentages'", ProgressBar.class);
        target.mapKilometre = Utils.findRequiredViewAsType(source, R.id.map_kilometre, "field 'mapKilometre'", TextView.class);
        target.mapPersonal = Utils.findRequiredViewAsType(source, R.id.map_personal, "field 'mapPersonal'", ProgressBar.class);
        target.mapCurrent = Utils.findRequiredViewAsType(source, R.id.map_current, "field 'mapCurrent'", TextView.class);
        target.mapLower = Utils.findRequiredViewAsType(source, R.id.map_lower, "field 'mapLower'", TextView.class);
        target.mapText = Utils.findRequiredViewAsType(source, R.id.map_text, "field 'mapText'", TextView.class);
        target.rev = Utils.findRequiredViewAsType(source, R.id.rev, "field 'rev'", RecyclerView.class);
        target.imageView15 = Utils.findRequiredViewAsType(source, R.id.imageView15, "field 'imageView15'", ImageView.class);
        // butt_cat is needed both as a field and as a click source, so it is found once and then
        // cast to ImageView.
        view = Utils.findRequiredView(source, R.id.butt_cat, "field 'buttCat' and method 'onViewClicked'");
        target.buttCat = Utils.castView(view, R.id.butt_cat, "field 'buttCat'", ImageView.class);
        buttCatView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // back has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind reaches the exception above.
        this.target = null;

        target.personalPercentage = null;
        target.personalPercentages = null;
        target.mapKilometre = null;
        target.mapPersonal = null;
        target.mapCurrent = null;
        target.mapLower = null;
        target.mapText = null;
        target.rev = null;
        target.imageView15 = null;
        target.buttCat = null;

        buttCatView.setOnClickListener(null);
        buttCatView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
