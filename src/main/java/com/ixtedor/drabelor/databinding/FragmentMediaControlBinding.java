/*
 * Gives typed access to the views of fragment_media_control: five ImageViews, a SeekBar and four
 * TextViews. The references are final and set once by the constructor. Static factories produce an
 * instance either by inflating the layout or by binding an existing view. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which call ViewDataBinding with R.layout.fragment_media_control.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class FragmentMediaControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgColorWave;

  @NonNull
  public final ImageView imgFastForward2;

  @NonNull
  public final ImageView imgMediaPlayerLogo;

  @NonNull
  public final ImageView imgPlay2;

  @NonNull
  public final ImageView imgRewind2;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final TextView txtCurrentTime;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtSong;

  /**
   * Parameters follow the alphabetical order of the field names, from imgColorWave to txtSong, and
   * a subclass must pass its views in exactly that order. Two arguments of the same type that are
   * swapped compile fine but leave, for example, imgPlay2 pointing at the rewind view.
   */
  protected FragmentMediaControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgColorWave, ImageView imgFastForward2, ImageView imgMediaPlayerLogo,
      ImageView imgPlay2, ImageView imgRewind2, SeekBar seekBar, TextView txtArtist,
      TextView txtCurrentTime, TextView txtDuration, TextView txtSong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgColorWave = imgColorWave;
    this.imgFastForward2 = imgFastForward2;
    this.imgMediaPlayerLogo = imgMediaPlayerLogo;
    this.imgPlay2 = imgPlay2;
    this.imgRewind2 = imgRewind2;
    // seekBar is the only non-image, non-text view exposed here.
    this.seekBar = seekBar;
    this.txtArtist = txtArtist;
    this.txtCurrentTime = txtCurrentTime;
    this.txtDuration = txtDuration;
    this.txtSong = txtSong;
  }

  @NonNull
  public static FragmentMediaControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for most cases.
   */
  @NonNull
  @Deprecated
  public static FragmentMediaControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout parameters. With attachToRoot true, the inflated tree is added to
    // it as well.
    return (FragmentMediaControlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_media_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediaControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} for most cases.
   */
  @NonNull
  @Deprecated
  public static FragmentMediaControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree without parent layout parameters.
    return (FragmentMediaControlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_media_control, null, false, component);
  }

  public static FragmentMediaControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} for most cases.
   */
  @Deprecated
  public static FragmentMediaControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view. The cast requires that the view came
    // from fragment_media_control.
    return (FragmentMediaControlBinding)bind(component, view, R.layout.fragment_media_control);
  }
}
