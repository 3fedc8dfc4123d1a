/*
 * Maps data-binding layout resource ids to binding classes: a static table turns each known layout
 * id into a small internal code, and getDataBinder switches on that code, then on the view's tag,
 * to construct the binding for the default layout or its sw600dp variant. Layout ids missing from
 * the table yield null, and collectDependencies adds the base adapters mapper so that its bindings
 * are looked up as well.
 */
package com.obveren;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.res.LayoutIds;

import bindings.FragmentOnBoardingBindingImpl;
import bindings.FragmentOnBoardingBindingSw600dpImpl;
import bindings.ItemBreakingNewsNewBindingImpl;
import bindings.ItemDetailsContextSnippetBindingImpl;
import bindings.ItemDetailsPodcastBindingImpl;
import bindings.ItemDetailsQuoteBindingImpl;
import bindings.ItemFeaturedLatestNewsBindingImpl;
import bindings.ItemFeaturedLatestNewsBindingSw600dpImpl;
import bindings.ItemFeaturedStoryBindingImpl;
import bindings.ItemFeaturedStoryBindingSw600dpImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, which getDataBinder
   * treats as unknown.
   */
  private static final int LAYOUT_FRAGMENTONBOARDING = 1;

  private static final int LAYOUT_ITEMBREAKINGNEWSNEW = 2;

  private static final int LAYOUT_ITEMDETAILSCONTEXTSNIPPET = 3;

  private static final int LAYOUT_ITEMDETAILSPODCAST = 4;

  private static final int LAYOUT_ITEMDETAILSQUOTE = 5;

  private static final int LAYOUT_ITEMFEATUREDLATESTNEWS = 6;

  private static final int LAYOUT_ITEMFEATUREDSTORY = 7;

  /**
   * Sized for the seven layouts registered below; keys are resource ids, values are the codes
   * above.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(LayoutIds.fragment_on_boarding, LAYOUT_FRAGMENTONBOARDING);
    layoutIds.put(LayoutIds.item_breaking_news_new, LAYOUT_ITEMBREAKINGNEWSNEW);
    layoutIds.put(LayoutIds.item_details_context_snippet, LAYOUT_ITEMDETAILSCONTEXTSNIPPET);
    layoutIds.put(LayoutIds.item_details_podcast, LAYOUT_ITEMDETAILSPODCAST);
    layoutIds.put(LayoutIds.item_details_quote, LAYOUT_ITEMDETAILSQUOTE);
    layoutIds.put(LayoutIds.item_featured_latest_news, LAYOUT_ITEMFEATUREDLATESTNEWS);
    layoutIds.put(LayoutIds.item_featured_story, LAYOUT_ITEMFEATUREDSTORY);
  }

  @Override
  public List collectDependencies() {
    ArrayList result = new ArrayList(1);
    // The base adapters mapper is the only dependency returned.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, the item_details_quote id maps to 5, while an unregistered id maps to 0 and
    // falls through to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag names the resource folder and layout the view was inflated from, so a view without
      // one cannot be matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTONBOARDING: {
          // fragment_on_boarding, item_featured_latest_news and item_featured_story each have an
          // sw600dp variant with its own binding class, chosen by the tag's folder prefix.
          if("layout-sw600dp/fragment_on_boarding_0".equals(tag)) {
            return new FragmentOnBoardingBindingSw600dpImpl(bindingComponent, view);
          }
          if("layout/fragment_on_boarding_0".equals(tag)) {
            return new FragmentOnBoardingBindingImpl(bindingComponent, view);
          }
          // A known layout whose tag matches neither folder variant throws instead of returning
          // null.
          throw new IllegalArgumentException("The tag for fragment_on_boarding is invalid. Received: " + tag);
        }
        // The remaining layouts have only the default layout folder, so a single tag is accepted.
        case  LAYOUT_ITEMBREAKINGNEWSNEW: {
          if("layout/item_breaking_news_new_0".equals(tag)) {
            return new ItemBreakingNewsNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_breaking_news_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILSCONTEXTSNIPPET: {
          if("layout/item_details_context_snippet_0".equals(tag)) {
            return new ItemDetailsContextSnippetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_details_context_snippet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILSPODCAST: {
          if("layout/item_details_podcast_0".equals(tag)) {
            return new ItemDetailsPodcastBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_details_podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILSQUOTE: {
          if("layout/item_details_quote_0".equals(tag)) {
            return new ItemDetailsQuoteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_details_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDLATESTNEWS: {
          if("layout/item_featured_latest_news_0".equals(tag)) {
            return new ItemFeaturedLatestNewsBindingImpl(bindingComponent, view);
          }
          if("layout-sw600dp/item_featured_latest_news_0".equals(tag)) {
            return new ItemFeaturedLatestNewsBindingSw600dpImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_latest_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDSTORY: {
          if("layout/item_featured_story_0".equals(tag)) {
            return new ItemFeaturedStoryBindingImpl(bindingComponent, view);
          }
          if("layout-sw600dp/item_featured_story_0".equals(tag)) {
            return new ItemFeaturedStoryBindingSw600dpImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_story is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is not one this mapper knows.
    return null;
  }

}
