/*
 * Lets the data binding runtime turn an inflated layout of this module into its generated binding
 * object. A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small local
 * id. The root view's tag is then checked against the one expected string before the matching
 * BindingImpl is constructed. The two nested tables answer the reverse questions: which layout a
 * tag string names, and which property name a BR id stands for. collectDependencies adds the
 * library's base adapter mapper alongside this one.
 */
package com.torterel.logomaker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torterel.logomaker.databinding.FragmentIAPBindingImpl;
import com.torterel.logomaker.databinding.ItemColorBindingImpl;
import com.torterel.logomaker.databinding.ItemCriteriaBindingImpl;
import com.torterel.logomaker.databinding.ItemEditTextColorBindingImpl;
import com.torterel.logomaker.databinding.ItemStyleLogoBindingImpl;
import com.torterel.logomaker.databinding.ItemTemplateLogoBindingImpl;
import com.torterel.logomaker.databinding.ItemTemplateSelectorBindingImpl;
import com.torterel.logomaker.databinding.LayoutEraseOptionBindingImpl;
import com.torterel.logomaker.databinding.LayoutTextOptionBindingImpl;
import com.torterel.logomaker.databinding.ShapeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_FRAGMENTIAP = 1;

  private static final int LAYOUT_ITEMCOLOR = 2;

  private static final int LAYOUT_ITEMCRITERIA = 3;

  private static final int LAYOUT_ITEMEDITTEXTCOLOR = 4;

  private static final int LAYOUT_ITEMSTYLELOGO = 5;

  private static final int LAYOUT_ITEMTEMPLATELOGO = 6;

  private static final int LAYOUT_ITEMTEMPLATESELECTOR = 7;

  private static final int LAYOUT_LAYOUTERASEOPTION = 8;

  private static final int LAYOUT_LAYOUTTEXTOPTION = 9;

  private static final int LAYOUT_SHAPEITEM = 10;

  /**
   * Holds one entry per layout, mapping R.layout ids to the local ids above; it is filled once in
   * the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_i_a_p, LAYOUT_FRAGMENTIAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color, LAYOUT_ITEMCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_criteria, LAYOUT_ITEMCRITERIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_text_color, LAYOUT_ITEMEDITTEXTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_style_logo, LAYOUT_ITEMSTYLELOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_logo, LAYOUT_ITEMTEMPLATELOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_selector, LAYOUT_ITEMTEMPLATESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_erase_option, LAYOUT_LAYOUTERASEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_option, LAYOUT_LAYOUTTEXTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shape_item, LAYOUT_SHAPEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id outside this table yields 0, skips the tag check entirely and ends in the
    // null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is treated as an error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTIAP: {
          // The tag must be exactly this string. Any other tag on a fragment_i_a_p view, for
          // example one with a different numeric suffix, throws an IllegalArgumentException that
          // includes the received tag.
          if ("layout/fragment_i_a_p_0".equals(tag)) {
            return new FragmentIAPBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_i_a_p is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLOR: {
          if ("layout/item_color_0".equals(tag)) {
            return new ItemColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRITERIA: {
          if ("layout/item_criteria_0".equals(tag)) {
            return new ItemCriteriaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_criteria is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITTEXTCOLOR: {
          if ("layout/item_edit_text_color_0".equals(tag)) {
            return new ItemEditTextColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_text_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTYLELOGO: {
          if ("layout/item_style_logo_0".equals(tag)) {
            return new ItemStyleLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_style_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATELOGO: {
          if ("layout/item_template_logo_0".equals(tag)) {
            return new ItemTemplateLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATESELECTOR: {
          if ("layout/item_template_selector_0".equals(tag)) {
            return new ItemTemplateSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERASEOPTION: {
          if ("layout/layout_erase_option_0".equals(tag)) {
            return new LayoutEraseOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_erase_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTOPTION: {
          if ("layout/layout_text_option_0".equals(tag)) {
            return new LayoutTextOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_option is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAPEITEM: {
          if ("layout/shape_item_0".equals(tag)) {
            return new ShapeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shape_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids with no entry in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every known layout returns null here once its tag is non-null.
      // A null tag on views[0] still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_color_0" gives R.layout.item_color, while an unlisted tag gives
    // null and therefore 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 13, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is built only when this class is first used, which happens
   * in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 14 covers BR ids 0 through 13, and each string equals the matching BR field name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "auto");
      sKeys.put(2, "color");
      sKeys.put(3, "criteria");
      sKeys.put(4, "manual");
      sKeys.put(5, "selector");
      sKeys.put(6, "shadow_selected");
      sKeys.put(7, "shape");
      sKeys.put(8, "stroke_selected");
      sKeys.put(9, "style");
      sKeys.put(10, "template_logo");
      sKeys.put(11, "text_selected");
      sKeys.put(12, "week_selected");
      sKeys.put(13, "year_selected");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Its keys are the same tag strings that getDataBinder compares against, so a tag renamed in
     * only one place breaks the round trip.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/fragment_i_a_p_0", R.layout.fragment_i_a_p);
      sKeys.put("layout/item_color_0", R.layout.item_color);
      sKeys.put("layout/item_criteria_0", R.layout.item_criteria);
      sKeys.put("layout/item_edit_text_color_0", R.layout.item_edit_text_color);
      sKeys.put("layout/item_style_logo_0", R.layout.item_style_logo);
      sKeys.put("layout/item_template_logo_0", R.layout.item_template_logo);
      sKeys.put("layout/item_template_selector_0", R.layout.item_template_selector);
      sKeys.put("layout/layout_erase_option_0", R.layout.layout_erase_option);
      sKeys.put("layout/layout_text_option_0", R.layout.layout_text_option);
      sKeys.put("layout/shape_item_0", R.layout.shape_item);
    }
  }
}
