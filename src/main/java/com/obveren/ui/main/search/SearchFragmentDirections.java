/*
 * Builds the navigation actions that lead out of the search screen. openSearchResult returns an
 * OpenSearchResult, which keeps the keyword in a private map and copies it into a Bundle when
 * navigation asks for arguments. toSectionMenu and openSearchWithFlags pass their inputs to
 * AppDirections and return its action objects as they are.
 */
package com.obveren.ui.main.search;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.obveren.content.model.SectionMenu;

import java.util.HashMap;

import app.res.AppDirections;
import app.res.ViewIds;

public abstract class SearchFragmentDirections {
  @NonNull
  public static OpenSearchResult openSearchResult(@NonNull String keyword) {
    return new OpenSearchResult(keyword);
  }

  @NonNull
  public static AppDirections.SectionLandingAction toSectionMenu(@NonNull SectionMenu sectionMenu) {
    return AppDirections.sectionLanding(sectionMenu);
  }

  @NonNull
  public static AppDirections.TopicLandingAction openSearchWithFlags(@NonNull String tag, boolean isTagAuthor,
      boolean isTagTopic) {
    return AppDirections.topicLanding(tag, isTagAuthor, isTagTopic);
  }

  public static class OpenSearchResult implements NavDirections {
    /**
     * This is a raw map from argument name to value. Only the constructor writes to it, so it
     * holds just the keyword.
     */
    private final HashMap arguments = new HashMap();

    private OpenSearchResult(@NonNull String keyword) {
      // Null is rejected at run time because the annotation alone does not stop a caller from
      // passing null.
      if(keyword == null) {
        throw new IllegalArgumentException("Argument \"keyword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyword", keyword);
    }

    @NonNull
    public String getKeyword() {
      return (String) arguments.get("keyword");
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes to a returned Bundle never reach the stored
      // map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("keyword")) {
        String keyword = (String) arguments.get("keyword");
        __result.putString("keyword", keyword);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ViewIds.openSearchResult;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      OpenSearchResult that = (OpenSearchResult) object;
      // Two actions are equal only when both hold a keyword, the keyword text matches, and the
      // action ids are the same.
      if (arguments.containsKey("keyword") != that.arguments.containsKey("keyword")) {
        return false;
      }
      if (getKeyword() != null ? !getKeyword().equals(that.getKeyword()) : that.getKeyword() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      // Example: a keyword whose hash is 97 gives 31 + 97 = 128, and the next step gives 31 * 128
      // + actionId = 3968 + actionId. Int overflow wraps silently.
      __result = 31 * __result + (getKeyword() != null ? getKeyword().hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "OpenSearchResult(actionId=" + getActionId() + "){"
          + "keyword=" + getKeyword()
          + "}";
    }
  }
}
