/*
 * Binds fragment_bottom_sheet_dialog: a ConstraintLayout root with a close view, a ScrollView, one
 * title, and six name prefixes that each have a *_title and two *_explane text views. inflate
 * builds the tree and calls bind, which looks up all twenty-one children by id in alphabetical id
 * order and stops at the first one absent. bind calls the private constructor only when every
 * lookup succeeds, so a returned binding never holds a null field. The type keeps no state other
 * than these final view references.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;

public final class FragmentBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child declared as plain View; any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View close;

  @NonNull
  public final TextView colortypoExplane1;

  @NonNull
  public final TextView colortypoExplane2;

  @NonNull
  public final TextView colortypoTitle;

  @NonNull
  public final TextView memoExplane1;

  @NonNull
  public final TextView memoExplane2;

  @NonNull
  public final TextView memoTitle;

  @NonNull
  public final TextView relevantExplane1;

  @NonNull
  public final TextView relevantExplane2;

  @NonNull
  public final TextView relevantTitle;

  /**
   * Typed as ScrollView, so the view with this id must be a ScrollView or a subclass.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView simplyExplane1;

  @NonNull
  public final TextView simplyExplane2;

  @NonNull
  public final TextView simplyTitle;

  @NonNull
  public final TextView timelessExplane1;

  @NonNull
  public final TextView timelessExplane2;

  @NonNull
  public final TextView timelessTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versatyExplane1;

  @NonNull
  public final TextView versatyExplane2;

  @NonNull
  public final TextView versatyTitle;

  /**
   * Twenty parameters share view types, and nineteen are TextView, so bind's argument order is all
   * that ties each view to its field. A swapped pair would still compile and would bind the wrong
   * text view.
   */
  private FragmentBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View close, @NonNull TextView colortypoExplane1,
      @NonNull TextView colortypoExplane2, @NonNull TextView colortypoTitle,
      @NonNull TextView memoExplane1, @NonNull TextView memoExplane2,
      @NonNull TextView memoTitle, @NonNull TextView relevantExplane1,
      @NonNull TextView relevantExplane2, @NonNull TextView relevantTitle,
      @NonNull ScrollView scrollview, @NonNull TextView simplyExplane1,
      @NonNull TextView simplyExplane2, @NonNull TextView simplyTitle,
      @NonNull TextView timelessExplane1, @NonNull TextView timelessExplane2,
      @NonNull TextView timelessTitle, @NonNull TextView title,
      @NonNull TextView versatyExplane1, @NonNull TextView versatyExplane2,
      @NonNull TextView versatyTitle) {
    this.rootView = rootView;
    this.close = close;
    this.colortypoExplane1 = colortypoExplane1;
    this.colortypoExplane2 = colortypoExplane2;
    this.colortypoTitle = colortypoTitle;
    this.memoExplane1 = memoExplane1;
    this.memoExplane2 = memoExplane2;
    this.memoTitle = memoTitle;
    this.relevantExplane1 = relevantExplane1;
    this.relevantExplane2 = relevantExplane2;
    this.relevantTitle = relevantTitle;
    this.scrollview = scrollview;
    this.simplyExplane1 = simplyExplane1;
    this.simplyExplane2 = simplyExplane2;
    this.simplyTitle = simplyTitle;
    this.timelessExplane1 = timelessExplane1;
    this.timelessExplane2 = timelessExplane2;
    this.timelessTitle = timelessTitle;
    this.title = title;
    this.versatyExplane1 = versatyExplane1;
    this.versatyExplane2 = versatyExplane2;
    this.versatyTitle = versatyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root rather than the parent,
    // and bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both memo_title and title are missing, memo_title is reported, because it is checked
    // earlier in the sequence.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.colortypo_explane_1;
      // Like the other TextView lookups, a view found with this id but of another class throws
      // ClassCastException at this assignment rather than breaking out.
      TextView colortypoExplane1 = ViewBindings.findChildViewById(rootView, id);
      if (colortypoExplane1 == null) {
        break missingId;
      }

      id = R.id.colortypo_explane_2;
      TextView colortypoExplane2 = ViewBindings.findChildViewById(rootView, id);
      if (colortypoExplane2 == null) {
        break missingId;
      }

      id = R.id.colortypo_title;
      TextView colortypoTitle = ViewBindings.findChildViewById(rootView, id);
      if (colortypoTitle == null) {
        break missingId;
      }

      id = R.id.memo_explane_1;
      TextView memoExplane1 = ViewBindings.findChildViewById(rootView, id);
      if (memoExplane1 == null) {
        break missingId;
      }

      id = R.id.memo_explane_2;
      TextView memoExplane2 = ViewBindings.findChildViewById(rootView, id);
      if (memoExplane2 == null) {
        break missingId;
      }

      id = R.id.memo_title;
      TextView memoTitle = ViewBindings.findChildViewById(rootView, id);
      if (memoTitle == null) {
        break missingId;
      }

      id = R.id.relevant_explane_1;
      TextView relevantExplane1 = ViewBindings.findChildViewById(rootView, id);
      if (relevantExplane1 == null) {
        break missingId;
      }

      id = R.id.relevant_explane_2;
      TextView relevantExplane2 = ViewBindings.findChildViewById(rootView, id);
      if (relevantExplane2 == null) {
        break missingId;
      }

      id = R.id.relevant_title;
      TextView relevantTitle = ViewBindings.findChildViewById(rootView, id);
      if (relevantTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // Lookup is by id only, and each child is searched from rootView on its own. Finding the
      // scroll view says nothing about whether the text views sit inside it.
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.simply_explane_1;
      TextView simplyExplane1 = ViewBindings.findChildViewById(rootView, id);
      if (simplyExplane1 == null) {
        break missingId;
      }

      id = R.id.simply_explane_2;
      TextView simplyExplane2 = ViewBindings.findChildViewById(rootView, id);
      if (simplyExplane2 == null) {
        break missingId;
      }

      id = R.id.simply_title;
      TextView simplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (simplyTitle == null) {
        break missingId;
      }

      id = R.id.timeless_explane_1;
      TextView timelessExplane1 = ViewBindings.findChildViewById(rootView, id);
      if (timelessExplane1 == null) {
        break missingId;
      }

      id = R.id.timeless_explane_2;
      TextView timelessExplane2 = ViewBindings.findChildViewById(rootView, id);
      if (timelessExplane2 == null) {
        break missingId;
      }

      id = R.id.timeless_title;
      TextView timelessTitle = ViewBindings.findChildViewById(rootView, id);
      if (timelessTitle == null) {
        break missingId;
      }

      id = R.id.title;
      // title is its own id, separate from the six prefixed *_title ids, and is looked up after
      // timeless_title.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.versaty_explane_1;
      TextView versatyExplane1 = ViewBindings.findChildViewById(rootView, id);
      if (versatyExplane1 == null) {
        break missingId;
      }

      id = R.id.versaty_explane_2;
      TextView versatyExplane2 = ViewBindings.findChildViewById(rootView, id);
      if (versatyExplane2 == null) {
        break missingId;
      }

      id = R.id.versaty_title;
      // This is the last check; passing it means all twenty-one children were found.
      TextView versatyTitle = ViewBindings.findChildViewById(rootView, id);
      if (versatyTitle == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all lookups have passed.
      return new FragmentBottomSheetDialogBinding((ConstraintLayout) rootView, close,
          colortypoExplane1, colortypoExplane2, colortypoTitle, memoExplane1, memoExplane2,
          memoTitle, relevantExplane1, relevantExplane2, relevantTitle, scrollview,
          simplyExplane1, simplyExplane2, simplyTitle, timelessExplane1, timelessExplane2,
          timelessTitle, title, versatyExplane1, versatyExplane2, versatyTitle);
    }
    // Runs only after a break, so id names the first missing child; getResourceName gives it in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to handle a layout mismatch must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
