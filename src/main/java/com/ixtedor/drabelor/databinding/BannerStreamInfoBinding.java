/*
 * Holds typed references to the eleven views of the stream-info banner layout: an icon, a zone
 * container, three metric label and value pairs, and text views for heart rate, duration and type.
 * The static inflate and bind overloads without a component fetch DataBindingUtil's default
 * component and forward to their deprecated twins. Those twins pass the layout id to
 * ViewDataBinding.inflateInternal or to the base bind. The Impl subclass supplies every view
 * through the protected constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class BannerStreamInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgStreamType;

  /**
   * Declared as a ConstraintLayout, not an image view, so only container and background calls
   * apply to it.
   */
  @NonNull
  public final ConstraintLayout imgStreamZoneColor;

  /**
   * The lblMetric fields and the txtMetric fields pair up by the digit at the end of their names;
   * each pair is a separate pair of views.
   */
  @NonNull
  public final TextView lblMetric1;

  @NonNull
  public final TextView lblMetric2;

  @NonNull
  public final TextView lblMetric3;

  @NonNull
  public final TextView txtHR;

  @NonNull
  public final TextView txtMetric1;

  @NonNull
  public final TextView txtMetric2;

  @NonNull
  public final TextView txtMetric3;

  @NonNull
  public final TextView txtStreamDuration;

  @NonNull
  public final TextView txtStreamType;

  /**
   * Parameters arrive in field declaration order. The Impl subclass casts each one from its slot,
   * so changing the order here requires matching changes to those casts.
   */
  protected BannerStreamInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgStreamType, ConstraintLayout imgStreamZoneColor, TextView lblMetric1,
      TextView lblMetric2, TextView lblMetric3, TextView txtHR, TextView txtMetric1,
      TextView txtMetric2, TextView txtMetric3, TextView txtStreamDuration,
      TextView txtStreamType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStreamType = imgStreamType;
    this.imgStreamZoneColor = imgStreamZoneColor;
    this.lblMetric1 = lblMetric1;
    this.lblMetric2 = lblMetric2;
    this.lblMetric3 = lblMetric3;
    this.txtHR = txtHR;
    this.txtMetric1 = txtMetric1;
    this.txtMetric2 = txtMetric2;
    this.txtMetric3 = txtMetric3;
    this.txtStreamDuration = txtStreamDuration;
    this.txtStreamType = txtStreamType;
  }

  @NonNull
  public static BannerStreamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true with a non-null root adds the banner to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BannerStreamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and builds the matching binding over it.
    return ViewDataBinding.<BannerStreamInfoBinding>inflateInternal(inflater, R.layout.banner_stream_info, root, attachToRoot, component);
  }

  @NonNull
  public static BannerStreamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BannerStreamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must place the returned root view in the hierarchy
    // itself.
    return ViewDataBinding.<BannerStreamInfoBinding>inflateInternal(inflater, R.layout.banner_stream_info, null, false, component);
  }

  public static BannerStreamInfoBinding bind(@NonNull View view) {
    // Use this on a view already inflated from this layout to get typed access without inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static BannerStreamInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast turns the base bind's ViewDataBinding into this type so the typed fields can be
    // read.
    return (BannerStreamInfoBinding)bind(component, view, R.layout.banner_stream_info);
  }
}
