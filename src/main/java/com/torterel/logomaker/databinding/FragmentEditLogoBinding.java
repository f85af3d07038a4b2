/*
 * Gives typed access to the ConstraintLayout root of the fragment_edit_logo layout: the EditView,
 * the top bar (back, undo, redo, save), the four panel tabs, the erase mode row and the four
 * included option panels, each bound through its own binding class. bind fetches each child by id
 * in a fixed order and throws, naming the first missing id, when one is absent.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;
import com.torterel.logomaker.screen.edit_logo.EditView;

public final class FragmentEditLogoBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the root it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoMode;

  @NonNull
  public final TextView back;

  /**
   * Binding of the included background panel, built from the view with id background_option. Its
   * own fields reach the panel's children.
   */
  @NonNull
  public final LayoutBackgroundOptionBinding backgroundOption;

  @NonNull
  public final TextView backgroundTab;

  /**
   * Typed as the app's EditView; bind fails with ClassCastException if the view with id edit_view
   * is of another class.
   */
  @NonNull
  public final EditView editView;

  @NonNull
  public final LinearLayout eraseMode;

  /**
   * Binding of the included erase panel, built from the view with id erase_option.
   */
  @NonNull
  public final LayoutEraseOptionBinding eraseOption;

  @NonNull
  public final TextView eraseTab;

  /**
   * Bound like any other child, so removing the loading view from the layout makes bind throw.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView manualMode;

  /**
   * Like backgroundOption, built from the include with id mockup_option.
   */
  @NonNull
  public final LayoutMockupOptionBinding mockupOption;

  @NonNull
  public final TextView mockupTab;

  @NonNull
  public final TextView redo;

  @NonNull
  public final TextView save;

  @NonNull
  public final LinearLayout tabs;

  /**
   * Like backgroundOption, built from the include with id text_option.
   */
  @NonNull
  public final LayoutTextOptionBinding textOption;

  @NonNull
  public final TextView textTab;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView undo;

  /**
   * Only bind calls this, with the root and the nineteen children already found. The fields are
   * final, so a binding never points at a different view later.
   */
  private FragmentEditLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoMode,
      @NonNull TextView back,
      @NonNull LayoutBackgroundOptionBinding backgroundOption,
      @NonNull TextView backgroundTab,
      @NonNull EditView editView,
      @NonNull LinearLayout eraseMode,
      @NonNull LayoutEraseOptionBinding eraseOption,
      @NonNull TextView eraseTab,
      @NonNull ProgressBar loading,
      @NonNull TextView manualMode,
      @NonNull LayoutMockupOptionBinding mockupOption,
      @NonNull TextView mockupTab,
      @NonNull TextView redo,
      @NonNull TextView save,
      @NonNull LinearLayout tabs,
      @NonNull LayoutTextOptionBinding textOption,
      @NonNull TextView textTab,
      @NonNull LinearLayout topBar,
      @NonNull TextView undo) {
    this.rootView = rootView;
    this.autoMode = autoMode;
    this.back = back;
    this.backgroundOption = backgroundOption;
    this.backgroundTab = backgroundTab;
    this.editView = editView;
    this.eraseMode = eraseMode;
    this.eraseOption = eraseOption;
    this.eraseTab = eraseTab;
    this.loading = loading;
    this.manualMode = manualMode;
    this.mockupOption = mockupOption;
    this.mockupTab = mockupTab;
    this.redo = redo;
    this.save = save;
    this.tabs = tabs;
    this.textOption = textOption;
    this.textTab = textTab;
    this.topBar = topBar;
    this.undo = undo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, not a new view.
    return rootView;
  }

  @NonNull
  public static FragmentEditLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters written on the root in the layout are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching happens through addView only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditLogoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message. Included
    // layouts are bound through their own binding classes.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, so when several views are missing the message
      // names the first in this order. With back and undo both missing, it names back.
      id = R.id.auto_mode;
      TextView autoMode = ViewBindings.findChildViewById(rootView, id);
      if (autoMode == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.background_option;
      // Found as a plain View because its binding class does its own child lookups. Anything that
      // binding's bind throws is not caught here.
      View backgroundOption = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOption == null) {
        break missingId;
      }
      LayoutBackgroundOptionBinding binding_backgroundOption =
          LayoutBackgroundOptionBinding.bind(backgroundOption);

      id = R.id.background_tab;
      TextView backgroundTab = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTab == null) {
        break missingId;
      }

      id = R.id.edit_view;
      // findChildViewById is generic, so the cast to EditView happens at this assignment.
      EditView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.erase_mode;
      LinearLayout eraseMode = ViewBindings.findChildViewById(rootView, id);
      if (eraseMode == null) {
        break missingId;
      }

      id = R.id.erase_option;
      View eraseOption = ViewBindings.findChildViewById(rootView, id);
      if (eraseOption == null) {
        break missingId;
      }
      // Bound as soon as its include is found, before the later lookups run.
      LayoutEraseOptionBinding binding_eraseOption = LayoutEraseOptionBinding.bind(eraseOption);

      id = R.id.erase_tab;
      TextView eraseTab = ViewBindings.findChildViewById(rootView, id);
      if (eraseTab == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.manual_mode;
      TextView manualMode = ViewBindings.findChildViewById(rootView, id);
      if (manualMode == null) {
        break missingId;
      }

      id = R.id.mockup_option;
      // Like the other includes, a missing mockup_option stops bind before its binding class is
      // touched.
      View mockupOption = ViewBindings.findChildViewById(rootView, id);
      if (mockupOption == null) {
        break missingId;
      }
      LayoutMockupOptionBinding binding_mockupOption = LayoutMockupOptionBinding.bind(mockupOption);

      id = R.id.mockup_tab;
      TextView mockupTab = ViewBindings.findChildViewById(rootView, id);
      if (mockupTab == null) {
        break missingId;
      }

      id = R.id.redo;
      TextView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tabs;
      // tabs and topBar are cast to LinearLayout at their assignments, so changing their class in
      // the layout fails here.
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_option;
      View textOption = ViewBindings.findChildViewById(rootView, id);
      if (textOption == null) {
        break missingId;
      }
      // Built only after every earlier lookup has succeeded.
      LayoutTextOptionBinding binding_textOption = LayoutTextOptionBinding.bind(textOption);

      id = R.id.text_tab;
      TextView textTab = ViewBindings.findChildViewById(rootView, id);
      if (textTab == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.undo;
      TextView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // The argument order must match the constructor. Many neighbouring arguments are TextViews,
      // so swapping two, say redo and save, still compiles but binds the wrong views.
      return new FragmentEditLogoBinding((ConstraintLayout) rootView, autoMode, back,
          binding_backgroundOption, backgroundTab, editView, eraseMode, binding_eraseOption, eraseTab,
          loading, manualMode, binding_mockupOption, mockupTab, redo, save, tabs, binding_textOption,
          textTab, topBar, undo);
    }
    // id is the value assigned just before the failed lookup, so with only undo missing, the
    // message names package:id/undo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
