/*
 * Builds navigation requests: each static factory returns a NavArgsSource that pairs a destination
 * id from ViewIds with the arguments that screen needs. Routes without arguments come back as a
 * NavAction built from the id alone. Routes with arguments use a nested class that keeps its
 * values in a public HashMap keyed by argument name. Callers create one through a factory, may
 * chain setters that add optional keys, and the navigation layer then reads getDestinationId and
 * getArguments. getArguments copies each stored key into a fresh Bundle and writes a fixed default
 * for several optional keys that were never set, while equals, hashCode and toString read the same
 * map through the typed accessors.
 */
package app.res;

import android.os.Bundle;
import android.os.Parcelable;

import nav.NavAction;
import nav.NavArgsSource;

import com.obveren.content.model.SectionMenu;
import com.obveren.ui.PendingAction;
import com.obveren.ui.main.details.model.SwipeArticleStory;
import com.obveren.ui.main.short_forms.ShortFormIntent;
import com.obveren.ui.main.tab.menu.listen.listing.program.Station;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Declared abstract and holding only static factories and nested classes, so it cannot be
 * instantiated directly; every factory builds a new object on each call, so two requests never
 * share an argument map.
 */
public abstract class AppDirections {
  /**
   * Returns a NavAction whose constructor receives only ViewIds.openMainClearBackStack, so no
   * argument Bundle is prepared here.
   */
  public static NavArgsSource mainClearBackStack() {
          return new NavAction(ViewIds.openMainClearBackStack);
        }

  /**
   * Same shape as mainClearBackStack: a fresh NavAction given only ViewIds.openSettings.
   */
  public static NavArgsSource settings() {
          return new NavAction(ViewIds.openSettings);
        }

  /**
   * A fresh NavAction given only ViewIds.openPodCastListing, with no argument map of its own here.
   */
  public static NavArgsSource podCastListing() {
          return new NavAction(ViewIds.openPodCastListing);
        }

  /**
   * A fresh NavAction given only ViewIds.openVodListing.
   */
  public static NavArgsSource vodListing() {
          return new NavAction(ViewIds.openVodListing);
        }

  /**
   * A fresh NavAction given only ViewIds.openVodAllVideo.
   */
  public static NavArgsSource vodAllVideo() {
          return new NavAction(ViewIds.openVodAllVideo);
        }

  /**
   * A null section makes the SectionLandingAction constructor throw IllegalArgumentException;
   * chain setDeepLinkSection on the result to change the isDeepLinkSection value that the Bundle
   * otherwise carries as false.
   */
  public static SectionLandingAction sectionLanding(SectionMenu section) {
          return new SectionLandingAction(section);
        }

  /**
   * topicId must be non-null; both flags are stored at construction, so they are always present in
   * the map, unlike the optional keys that the returned object's setters add later.
   */
  public static TopicLandingAction topicLanding(String topicId, boolean isVideoProgram,
      boolean isCategory) {
          return new TopicLandingAction(topicId, isVideoProgram, isCategory);
        }

  /**
   * Rejects a null videoId; the Bundle carries isAutoPlay=false unless setAutoPlay(true) is
   * chained on the result.
   */
  public static VideoDetailsAction videoDetails(String videoId) {
          return new VideoDetailsAction(videoId);
        }

  /**
   * The PendingAction is kept as-is in the map and converted into a Parcelable or Serializable
   * Bundle entry only when getArguments runs.
   */
  public static SortFilterAction sortFilter(PendingAction inputs) {
          return new SortFilterAction(inputs);
        }

  /**
   * A null id throws; homePageType, scrollToSelriTia, isDeepLinkArticle and isFromShortForms each
   * fall back to a fixed value in getArguments when not set.
   */
  public static ArticleDetailsAction articleDetails(String id) {
          return new ArticleDetailsAction(id);
        }

  /**
   * A non-null SwipeArticleStory is required; the map holds the same reference that was passed in
   * until getArguments places it in the Bundle.
   */
  public static ArticleSwipeAction articleSwipe(SwipeArticleStory swipeArticleStory) {
          return new ArticleSwipeAction(swipeArticleStory);
        }

  /**
   * Only the id is carried, and a null id throws in the AudioDetailsAction constructor.
   */
  public static AudioDetailsAction audioDetails(String id) {
          return new AudioDetailsAction(id);
        }

  /**
   * Only the id is carried, and a null id throws in the ProgramDetailsAction constructor.
   */
  public static ProgramDetailsAction programDetails(String id) {
          return new ProgramDetailsAction(id);
        }

  /**
   * url must be non-null; without further setters the Bundle carries showToolbar=true and
   * isDarkModeEnabled=true alongside it.
   */
  public static InAppWebViewAction inAppWebView(String url) {
          return new InAppWebViewAction(url);
        }

  /**
   * radioStation must be non-null; the Bundle from this request also carries showToolBar, written
   * as true unless the map was given another value.
   */
  public static RadioScheduleAction radioSchedule(String radioStation) {
          return new RadioScheduleAction(radioStation);
        }

  /**
   * landingId must be non-null and is the only argument this request carries.
   */
  public static WatchProgramLandingAction watchProgramLanding(String landingId) {
          return new WatchProgramLandingAction(landingId);
        }

  /**
   * Unlike most factories here, no null check runs: a null id is stored and later written to the
   * Bundle as a null string.
   */
  public static WatchLandingAction watchLanding(String id) {
          return new WatchLandingAction(id);
        }

  /**
   * Accepts a null id as well, like watchLanding; the Bundle always adds showToolBar, true by
   * default.
   */
  public static ListenLandingAction listenLanding(String id) {
          return new ListenLandingAction(id);
        }

  /**
   * Accepts a null id too; the resulting Bundle holds the id (possibly null) and showToolBar, true
   * by default.
   */
  public static DiscoverLandingAction discoverLanding(String id) {
          return new DiscoverLandingAction(id);
        }

  /**
   * A fresh NavAction given only ViewIds.openSearch.
   */
  public static NavArgsSource search() {
          return new NavAction(ViewIds.openSearch);
        }

  /**
   * Takes no arguments; shortFormIntent and isShownWelcome are both optional and reach the Bundle
   * as null and true unless set on the returned object.
   */
  public static ShortFormFragmentAction shortFormFragment() {
          return new ShortFormFragmentAction();
        }

  /**
   * The Station is required; a null value throws IllegalArgumentException in the ObviVoAction
   * constructor.
   */
  public static ObviVoAction obviVo(Station station) {
          return new ObviVoAction(station);
        }

  /**
   * Neither title nor message is null-checked; both keys are put unconditionally, so both always
   * reach the Bundle, possibly with null values.
   */
  public static AgeSignalPopUpAction ageSignalPopUp(String title, String message) {
          return new AgeSignalPopUpAction(title, message);
        }

  /**
   * The listen player opened from anywhere in the graph (the global action).
   */
  public static home.MainFragmentDirections.ListenPlayerAction listenPlayer(String componentId,
      String shareUrl) {
          // Builds the object through home.MainFragmentDirections.ListenPlayerAction but passes
          // ViewIds.openGlobalMeListenPlayer as its id, handing componentId and shareUrl to that
          // constructor unchanged.
          return new home.MainFragmentDirections.ListenPlayerAction(ViewIds.openGlobalMeListenPlayer,
              componentId, shareUrl);
        }

  /**
   * authorId must be non-null; the Bundle adds isDeepLinkAuthor=false and showToolBar=true, since
   * this class has no setters for either.
   */
  public static SoldaViaAction soldaVia(String authorId) {
          return new SoldaViaAction(authorId);
        }

  /**
   * Request for ViewIds.openTopicLanding; the constructor fills the three required keys and the
   * setters add optional ones, each setter returning this so calls can be chained before
   * navigation.
   */
  public static class TopicLandingAction implements NavArgsSource {
    /**
     * Raw HashMap keyed by argument name that every accessor, getArguments, equals and hashCode
     * read; the reference is final, but the map itself is public and its contents can change.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public TopicLandingAction(String topicId, boolean isVideoProgram, boolean isCategory) {
            // Fails fast on a null topicId, so a request without its required key is not built;
            // the two flags are primitives and cannot be null.
            if (topicId == null) {
                throw new IllegalArgumentException("Argument \"topicId\" is marked as non-null but was passed a null value.");
            }
      // The primitive flags are autoboxed to Boolean on the way into the map and unboxed again by
      // the accessors and getArguments.
      this.arguments.put("topicId", topicId);
      this.arguments.put("isVideoProgram", isVideoProgram);
      this.arguments.put("isCategory", isCategory);
    }

    @SuppressWarnings("unchecked")
    public TopicLandingAction setNeedToFetchTrending(boolean needToFetchTrending) {
      // Putting the same key again replaces the earlier value, so the last call wins;
      // setNeedToFetchTrending(false) followed by setNeedToFetchTrending(true) leaves true.
      this.arguments.put("needToFetchTrending", needToFetchTrending);
      return this;
    }

    @SuppressWarnings("unchecked")
    public TopicLandingAction setDeepLinkTopic(boolean isDeepLinkTopic) {
      // Calling this marks the key as present, which affects equals: two requests with the same
      // flag value still differ if only one of them set it explicitly.
      this.arguments.put("isDeepLinkTopic", isDeepLinkTopic);
      return this;
    }

    @SuppressWarnings("unchecked")
    public TopicLandingAction setShowToolbar(boolean showToolBar) {
      // showToolBar has no default: if this is never called, the Bundle built by getArguments has
      // no showToolBar key at all.
      this.arguments.put("showToolBar", showToolBar);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so edits made to a returned Bundle never reach the
      // map or any later Bundle.
      Bundle __outBundle = new Bundle();
      // Required keys are copied only if present; the constructor always puts them, so these
      // branches are skipped only if the public map was edited from outside.
      if (arguments.containsKey("topicId")) {
        String topicId = (String) arguments.get("topicId");
        __outBundle.putString("topicId", topicId);
      }
      if (arguments.containsKey("isVideoProgram")) {
        boolean isVideoProgram = (Boolean) arguments.get("isVideoProgram");
        __outBundle.putBoolean("isVideoProgram", isVideoProgram);
      }
      if (arguments.containsKey("isCategory")) {
        boolean isCategory = (Boolean) arguments.get("isCategory");
        __outBundle.putBoolean("isCategory", isCategory);
      }
      // needToFetchTrending defaults to true and isDeepLinkTopic below to false; for example
      // topicLanding("t", false, false) alone yields needToFetchTrending=true and
      // isDeepLinkTopic=false in the Bundle.
      if (arguments.containsKey("needToFetchTrending")) {
        boolean needToFetchTrending = (Boolean) arguments.get("needToFetchTrending");
        __outBundle.putBoolean("needToFetchTrending", needToFetchTrending);
      } else {
        __outBundle.putBoolean("needToFetchTrending", true);
      }
      if (arguments.containsKey("isDeepLinkTopic")) {
        boolean isDeepLinkTopic = (Boolean) arguments.get("isDeepLinkTopic");
        __outBundle.putBoolean("isDeepLinkTopic", isDeepLinkTopic);
      } else {
        __outBundle.putBoolean("isDeepLinkTopic", false);
      }
      if (arguments.containsKey("showToolBar")) {
        boolean showToolBar = (Boolean) arguments.get("showToolBar");
        __outBundle.putBoolean("showToolBar", showToolBar);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // Returns a constant, so every TopicLandingAction reports the same destination regardless of
      // its arguments.
      return ViewIds.openTopicLanding;
    }

    @SuppressWarnings("unchecked")
    public String topicId() {
      // Casts the stored value back to String; for a request built through the constructor this is
      // the non-null topicId.
      return (String) arguments.get("topicId");
    }

    @SuppressWarnings("unchecked")
    public boolean isVideoProgram() {
      // Unboxes the Boolean that the constructor always puts, alongside isCategory below.
      return (Boolean) arguments.get("isVideoProgram");
    }

    @SuppressWarnings("unchecked")
    public boolean isCategory() {
      return (Boolean) arguments.get("isCategory");
    }

    @SuppressWarnings("unchecked")
    public boolean needToFetchTrending() {
      return (Boolean) arguments.get("needToFetchTrending");
    }

    @SuppressWarnings("unchecked")
    public boolean isDeepLinkTopic() {
      return (Boolean) arguments.get("isDeepLinkTopic");
    }

    @Override
    public boolean equals(Object object) {
      // Identity short-circuit before any map lookups.
      if (this == object) {
          return true;
      }
      // Requires an exact class match rather than instanceof, so an instance of a subclass is
      // never equal to a TopicLandingAction.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      TopicLandingAction that = (TopicLandingAction) object;
      // Each key is checked for presence before its value, so an explicitly set value and an
      // absent key count as different.
      if (arguments.containsKey("topicId") != that.arguments.containsKey("topicId")) {
        return false;
      }
      // Null-safe String comparison: equal when both are null or when String.equals holds.
      if (topicId() != null ? !topicId().equals(that.topicId()) : that.topicId() != null) {
        return false;
      }
      if (arguments.containsKey("isVideoProgram") != that.arguments.containsKey("isVideoProgram")) {
        return false;
      }
      if (isVideoProgram() != that.isVideoProgram()) {
        return false;
      }
      if (arguments.containsKey("isCategory") != that.arguments.containsKey("isCategory")) {
        return false;
      }
      if (isCategory() != that.isCategory()) {
        return false;
      }
      if (arguments.containsKey("needToFetchTrending") != that.arguments.containsKey("needToFetchTrending")) {
        return false;
      }
      if (needToFetchTrending() != that.needToFetchTrending()) {
        return false;
      }
      if (arguments.containsKey("isDeepLinkTopic") != that.arguments.containsKey("isDeepLinkTopic")) {
        return false;
      }
      if (isDeepLinkTopic() != that.isDeepLinkTopic()) {
        return false;
      }
      // getDestinationId returns a constant, so this check always passes once the classes match.
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the fields with the usual 31 multiplier from a seed of 1, with booleans adding 1 or
      // 0; for example topicId "a" (hash 97) gives 31*1+97=128, then isVideoProgram true gives
      // 128*31+1=3969, before the remaining fields; int overflow wraps silently.
      result = 31 * result + (topicId() != null ? topicId().hashCode() : 0);
      result = 31 * result + (isVideoProgram() ? 1 : 0);
      result = 31 * result + (isCategory() ? 1 : 0);
      result = 31 * result + (needToFetchTrending() ? 1 : 0);
      result = 31 * result + (isDeepLinkTopic() ? 1 : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenTopicLanding, prints the destination id as actionId and then the
      // values read through the accessors.
      return "OpenTopicLanding(actionId=" + getDestinationId() + "){"
          + "topicId=" + topicId()
          + ", "
          + "isVideoProgram=" + isVideoProgram()
          + ", "
          + "isCategory=" + isCategory()
          + ", "
          + "needToFetchTrending=" + needToFetchTrending()
          + ", "
          + "isDeepLinkTopic=" + isDeepLinkTopic()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openVideoDetails carrying a required videoId and one optional auto-play
   * flag, both kept in the arguments map.
   */
  public static class VideoDetailsAction implements NavArgsSource {
    /**
     * Holds videoId from the constructor and isAutoPlay once setAutoPlay has been called.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public VideoDetailsAction(String videoId) {
            // A null videoId is rejected before anything is stored, so a constructed instance
            // always starts with a non-null videoId.
            if (videoId == null) {
                throw new IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.");
            }
      this.arguments.put("videoId", videoId);
    }

    @SuppressWarnings("unchecked")
    public VideoDetailsAction setAutoPlay(boolean isAutoPlay) {
      // Returns this for chaining; calling it again overwrites the previous flag.
      this.arguments.put("isAutoPlay", isAutoPlay);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Produces at most two keys: videoId when present, and isAutoPlay, which is always written.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("videoId")) {
        String videoId = (String) arguments.get("videoId");
        __outBundle.putString("videoId", videoId);
      }
      // Without setAutoPlay the Bundle gets isAutoPlay=false; for example videoDetails("v") alone
      // yields videoId=v and isAutoPlay=false.
      if (arguments.containsKey("isAutoPlay")) {
        boolean isAutoPlay = (Boolean) arguments.get("isAutoPlay");
        __outBundle.putBoolean("isAutoPlay", isAutoPlay);
      } else {
        __outBundle.putBoolean("isAutoPlay", false);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every VideoDetailsAction.
      return ViewIds.openVideoDetails;
    }

    @SuppressWarnings("unchecked")
    public String videoId() {
      // Returns the stored videoId cast back to String.
      return (String) arguments.get("videoId");
    }

    @SuppressWarnings("unchecked")
    public boolean isAutoPlay() {
      return (Boolean) arguments.get("isAutoPlay");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      VideoDetailsAction that = (VideoDetailsAction) object;
      // The presence check on videoId passes for any two instances built through the constructor,
      // since both always contain the key.
      if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
        return false;
      }
      if (videoId() != null ? !videoId().equals(that.videoId()) : that.videoId() != null) {
        return false;
      }
      if (arguments.containsKey("isAutoPlay") != that.arguments.containsKey("isAutoPlay")) {
        return false;
      }
      // Compares the unboxed flags after the presence check above has confirmed both sides hold
      // the same set of keys.
      if (isAutoPlay() != that.isAutoPlay()) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For videoId hash h, auto-play bit b and destination d the result is 31*(31*(31+h)+b)+d;
      // with h=97 and b=1 that is 31*3969+d = 123039+d.
      result = 31 * result + (videoId() != null ? videoId().hashCode() : 0);
      result = 31 * result + (isAutoPlay() ? 1 : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenVideoDetails and lists videoId and isAutoPlay as read through the
      // accessors.
      return "OpenVideoDetails(actionId=" + getDestinationId() + "){"
          + "videoId=" + videoId()
          + ", "
          + "isAutoPlay=" + isAutoPlay()
          + "}";
    }
  }

  /**
   * Carries one PendingAction object to ViewIds.openSortFilter; there are no optional keys, so the
   * Bundle holds at most the single inputs entry.
   */
  public static class SortFilterAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public SortFilterAction(PendingAction inputs) {
            // Rejects null before storing, so the only way a null inputs value reaches
            // getArguments is through direct edits of the public map.
            if (inputs == null) {
                throw new IllegalArgumentException("Argument \"inputs\" is marked as non-null but was passed a null value.");
            }
      // Stores the caller's PendingAction reference as it is.
      this.arguments.put("inputs", inputs);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The type tests below inspect the declared class PendingAction, not the runtime object, so
      // the same branch is taken for every instance.
      if (arguments.containsKey("inputs")) {
        PendingAction inputs = (PendingAction) arguments.get("inputs");
        // Parcelable is preferred; Serializable is the fallback
        if (Parcelable.class.isAssignableFrom(PendingAction.class)
            || inputs == null) {
          // Parcelable.class.cast lets a null value through, so a null inputs entry is stored
          // under the key with a null value.
          __outBundle.putParcelable("inputs", Parcelable.class.cast(inputs));
        } else if (Serializable.class.isAssignableFrom(PendingAction.class)) {
          // Serializable.class.cast is reached only when PendingAction is not Parcelable but is
          // Serializable.
          __outBundle.putSerializable("inputs", Serializable.class.cast(inputs));
        } else {
          // Reached only when PendingAction implements neither interface; the exception then
          // surfaces when getArguments is called, not at construction.
          throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      return ViewIds.openSortFilter;
    }

    @SuppressWarnings("unchecked")
    public PendingAction inputs() {
      // Returns the stored PendingAction reference cast back to its type.
      return (PendingAction) arguments.get("inputs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SortFilterAction that = (SortFilterAction) object;
      if (arguments.containsKey("inputs") != that.arguments.containsKey("inputs")) {
        return false;
      }
      // Delegates to PendingAction.equals, so equality of two requests depends on how that type
      // defines it.
      if (inputs() != null ? !inputs().equals(that.inputs()) : that.inputs() != null) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For inputs hash h and destination d the result is 31*(31+h)+d; with h=0 that is 961+d.
      result = 31 * result + (inputs() != null ? inputs().hashCode() : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenSortFilter and prints inputs through its own toString.
      return "OpenSortFilter(actionId=" + getDestinationId() + "){"
          + "inputs=" + inputs()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openArticleDetails with a required id and four optional values; three
   * optional booleans have setters, while homePageType has no setter in this class and is copied
   * only if the map already holds it.
   */
  public static class ArticleDetailsAction implements NavArgsSource {
    /**
     * Keyed by argument name; only id is present right after construction.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ArticleDetailsAction(String id) {
            if (id == null) {
                // A null id is rejected before the map is touched.
                throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
            }
      this.arguments.put("id", id);
    }

    @SuppressWarnings("unchecked")
    public ArticleDetailsAction setDeepLinkArticle(boolean isDeepLinkArticle) {
      // Sets the deep-link flag and returns this, so it can be chained with the two setters below
      // in any order.
      this.arguments.put("isDeepLinkArticle", isDeepLinkArticle);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ArticleDetailsAction setScrollToSelriTia(boolean scrollToSelriTia) {
      // Returns this for chaining; the last value written for scrollToSelriTia wins.
      this.arguments.put("scrollToSelriTia", scrollToSelriTia);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ArticleDetailsAction setIsFromShortForms(boolean isFromShortForms) {
      // Returns this for chaining; the isFromShortForms key then overrides the false that
      // getArguments writes by default.
      this.arguments.put("isFromShortForms", isFromShortForms);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a fresh Bundle with five keys for an instance built through the factory: for
      // example articleDetails("x").setDeepLinkArticle(true) gives id=x, homePageType=core,
      // scrollToSelriTia=false, isDeepLinkArticle=true and isFromShortForms=false.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __outBundle.putString("id", id);
      }
      // homePageType falls back to the string core when absent, which is the case for any instance
      // built only through this class's constructor and setters.
      if (arguments.containsKey("homePageType")) {
        String homePageType = (String) arguments.get("homePageType");
        __outBundle.putString("homePageType", homePageType);
      } else {
        __outBundle.putString("homePageType", "core");
      }
      // scrollToSelriTia defaults to false when setScrollToSelriTia was never called.
      if (arguments.containsKey("scrollToSelriTia")) {
        boolean scrollToSelriTia = (Boolean) arguments.get("scrollToSelriTia");
        __outBundle.putBoolean("scrollToSelriTia", scrollToSelriTia);
      } else {
        __outBundle.putBoolean("scrollToSelriTia", false);
      }
      // isDeepLinkArticle defaults to false when setDeepLinkArticle was never called.
      if (arguments.containsKey("isDeepLinkArticle")) {
        boolean isDeepLinkArticle = (Boolean) arguments.get("isDeepLinkArticle");
        __outBundle.putBoolean("isDeepLinkArticle", isDeepLinkArticle);
      } else {
        __outBundle.putBoolean("isDeepLinkArticle", false);
      }
      // Without setIsFromShortForms the Bundle carries false.
      if (arguments.containsKey("isFromShortForms")) {
        boolean isFromShortForms = (Boolean) arguments.get("isFromShortForms");
        __outBundle.putBoolean("isFromShortForms", isFromShortForms);
      } else {
        __outBundle.putBoolean("isFromShortForms", false);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every ArticleDetailsAction.
      return ViewIds.openArticleDetails;
    }

    @SuppressWarnings("unchecked")
    public String id() {
      // Returns the stored id, which is non-null for any instance built through the constructor.
      return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public String homePageType() {
      return (String) arguments.get("homePageType");
    }

    @SuppressWarnings("unchecked")
    public boolean scrollToSelriTia() {
      return (Boolean) arguments.get("scrollToSelriTia");
    }

    @SuppressWarnings("unchecked")
    public boolean isDeepLinkArticle() {
      return (Boolean) arguments.get("isDeepLinkArticle");
    }

    @SuppressWarnings("unchecked")
    public boolean isFromShortForms() {
      return (Boolean) arguments.get("isFromShortForms");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ArticleDetailsAction that = (ArticleDetailsAction) object;
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      // Null-safe id comparison: equal when both are null or when String.equals holds.
      if (id() != null ? !id().equals(that.id()) : that.id() != null) {
        return false;
      }
      // When homePageType is absent on both sides, the presence check passes and the null-safe
      // value check below compares null with null.
      if (arguments.containsKey("homePageType") != that.arguments.containsKey("homePageType")) {
        return false;
      }
      if (homePageType() != null ? !homePageType().equals(that.homePageType()) : that.homePageType() != null) {
        return false;
      }
      if (arguments.containsKey("scrollToSelriTia") != that.arguments.containsKey("scrollToSelriTia")) {
        return false;
      }
      if (scrollToSelriTia() != that.scrollToSelriTia()) {
        return false;
      }
      if (arguments.containsKey("isDeepLinkArticle") != that.arguments.containsKey("isDeepLinkArticle")) {
        return false;
      }
      if (isDeepLinkArticle() != that.isDeepLinkArticle()) {
        return false;
      }
      if (arguments.containsKey("isFromShortForms") != that.arguments.containsKey("isFromShortForms")) {
        return false;
      }
      if (isFromShortForms() != that.isFromShortForms()) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each String field contributes its hashCode, or 0 when null, so an instance without
      // homePageType adds 0 at that step; for example id "a" gives 31+97=128, and a missing
      // homePageType then gives 128*31+0=3968.
      result = 31 * result + (id() != null ? id().hashCode() : 0);
      result = 31 * result + (homePageType() != null ? homePageType().hashCode() : 0);
      result = 31 * result + (scrollToSelriTia() ? 1 : 0);
      result = 31 * result + (isDeepLinkArticle() ? 1 : 0);
      result = 31 * result + (isFromShortForms() ? 1 : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenArticleDetails and lists all five values read through the accessors.
      return "OpenArticleDetails(actionId=" + getDestinationId() + "){"
          + "id=" + id()
          + ", "
          + "homePageType=" + homePageType()
          + ", "
          + "scrollToSelriTia=" + scrollToSelriTia()
          + ", "
          + "isDeepLinkArticle=" + isDeepLinkArticle()
          + ", "
          + "isFromShortForms=" + isFromShortForms()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openArticleSwipe carrying one required SwipeArticleStory object and no
   * optional keys.
   */
  public static class ArticleSwipeAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ArticleSwipeAction(SwipeArticleStory swipeArticleStory) {
            // Rejects a null story before the map is touched.
            if (swipeArticleStory == null) {
                throw new IllegalArgumentException("Argument \"swipeArticleStory\" is marked as non-null but was passed a null value.");
            }
      this.arguments.put("swipeArticleStory", swipeArticleStory);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("swipeArticleStory")) {
        SwipeArticleStory swipeArticleStory = (SwipeArticleStory) arguments.get("swipeArticleStory");
        // As with the other object arguments, the branch depends on the interfaces of the declared
        // class SwipeArticleStory, with a null value also sent down the Parcelable path.
        if (Parcelable.class.isAssignableFrom(SwipeArticleStory.class)
            || swipeArticleStory == null) {
          __outBundle.putParcelable("swipeArticleStory", Parcelable.class.cast(swipeArticleStory));
        } else if (Serializable.class.isAssignableFrom(SwipeArticleStory.class)) {
          // Used only when SwipeArticleStory is Serializable but not Parcelable.
          __outBundle.putSerializable("swipeArticleStory", Serializable.class.cast(swipeArticleStory));
        } else {
          // Thrown at getArguments time when SwipeArticleStory implements neither interface.
          throw new UnsupportedOperationException(SwipeArticleStory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      return ViewIds.openArticleSwipe;
    }

    @SuppressWarnings("unchecked")
    public SwipeArticleStory swipeArticleStory() {
      // Returns the stored story reference cast back to its type.
      return (SwipeArticleStory) arguments.get("swipeArticleStory");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ArticleSwipeAction that = (ArticleSwipeAction) object;
      if (arguments.containsKey("swipeArticleStory") != that.arguments.containsKey("swipeArticleStory")) {
        return false;
      }
      // Uses SwipeArticleStory.equals, so two requests are equal exactly when their stories
      // compare equal under that method.
      if (swipeArticleStory() != null ? !swipeArticleStory().equals(that.swipeArticleStory()) : that.swipeArticleStory() != null) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For story hash h and destination d the result is 31*(31+h)+d.
      result = 31 * result + (swipeArticleStory() != null ? swipeArticleStory().hashCode() : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenArticleSwipe and prints the story through its own toString.
      return "OpenArticleSwipe(actionId=" + getDestinationId() + "){"
          + "swipeArticleStory=" + swipeArticleStory()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openAudioDetails carrying only a required id.
   */
  public static class AudioDetailsAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public AudioDetailsAction(String id) {
            // A null id throws, so a constructed instance always holds a non-null id.
            if (id == null) {
                throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
            }
      this.arguments.put("id", id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Only the id is written and no defaults are added, so the Bundle holds at most one key.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __outBundle.putString("id", id);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every AudioDetailsAction.
      return ViewIds.openAudioDetails;
    }

    @SuppressWarnings("unchecked")
    public String id() {
      // Returns the stored id cast back to String.
      return (String) arguments.get("id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      AudioDetailsAction that = (AudioDetailsAction) object;
      // Both sides always hold the id key when built by the constructor, so this check can fail
      // only after the public map was edited.
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (id() != null ? !id().equals(that.id()) : that.id() != null) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For id "a" (hash 97) the result is 31*(31+97)+d = 3968+d, where d is
      // ViewIds.openAudioDetails.
      result = 31 * result + (id() != null ? id().hashCode() : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenAudioDetails followed by the id.
      return "OpenAudioDetails(actionId=" + getDestinationId() + "){"
          + "id=" + id()
          + "}";
    }
  }

  /**
   * Same layout as AudioDetailsAction but aimed at ViewIds.openProgramDetails; the two never
   * compare equal because equals requires the exact same class.
   */
  public static class ProgramDetailsAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ProgramDetailsAction(String id) {
            // A null id throws before anything is stored.
            if (id == null) {
                throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
            }
      this.arguments.put("id", id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The Bundle holds at most the id key; nothing else is defaulted.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __outBundle.putString("id", id);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every ProgramDetailsAction.
      return ViewIds.openProgramDetails;
    }

    @SuppressWarnings("unchecked")
    public String id() {
      // Returns the stored id cast back to String.
      return (String) arguments.get("id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ProgramDetailsAction that = (ProgramDetailsAction) object;
      // Presence of id is compared first, then its value below.
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (id() != null ? !id().equals(that.id()) : that.id() != null) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Computes 31*(31+h)+d from the id hash h and destination d, as in AudioDetailsAction, but
      // with a different d.
      result = 31 * result + (id() != null ? id().hashCode() : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenProgramDetails followed by the id.
      return "OpenProgramDetails(actionId=" + getDestinationId() + "){"
          + "id=" + id()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openInAppWebView; url is required, isDarkModeEnabled has a setter, and
   * showToolbar, spelled with a lowercase b unlike the showToolBar key of other classes here, has
   * no setter in this class.
   */
  public static class InAppWebViewAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public InAppWebViewAction(String url) {
            // A null url throws before anything is stored.
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
      this.arguments.put("url", url);
    }

    @SuppressWarnings("unchecked")
    public InAppWebViewAction setDarkModeEnabled(boolean isDarkModeEnabled) {
      // Returns this for chaining; setDarkModeEnabled(false) is the only way through this class's
      // own methods to get false for this key.
      this.arguments.put("isDarkModeEnabled", isDarkModeEnabled);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Always produces showToolbar and isDarkModeEnabled, plus url when present.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outBundle.putString("url", url);
      }
      // showToolbar defaults to true when the map lacks the key.
      if (arguments.containsKey("showToolbar")) {
        boolean showToolbar = (Boolean) arguments.get("showToolbar");
        __outBundle.putBoolean("showToolbar", showToolbar);
      } else {
        __outBundle.putBoolean("showToolbar", true);
      }
      // isDarkModeEnabled also defaults to true when setDarkModeEnabled was never called.
      if (arguments.containsKey("isDarkModeEnabled")) {
        boolean isDarkModeEnabled = (Boolean) arguments.get("isDarkModeEnabled");
        __outBundle.putBoolean("isDarkModeEnabled", isDarkModeEnabled);
      } else {
        __outBundle.putBoolean("isDarkModeEnabled", true);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every InAppWebViewAction.
      return ViewIds.openInAppWebView;
    }

    @SuppressWarnings("unchecked")
    public String url() {
      // Returns the stored url cast back to String.
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    public boolean showToolbar() {
      // Applies the same default as getArguments: an absent key reads as true through the
      // short-circuit, and the cast runs only when the key exists.
      return !arguments.containsKey("showToolbar") || (Boolean) arguments.get("showToolbar");
    }

    @SuppressWarnings("unchecked")
    public boolean isDarkModeEnabled() {
      // Same default of true; for example after setDarkModeEnabled(false) this returns false, and
      // without it, true.
      return !arguments.containsKey("isDarkModeEnabled") || (Boolean) arguments.get("isDarkModeEnabled");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      InAppWebViewAction that = (InAppWebViewAction) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (url() != null ? !url().equals(that.url()) : that.url() != null) {
        return false;
      }
      // Presence is compared first, so the defaulted value returned by showToolbar alone does not
      // decide equality.
      if (arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar")) {
        return false;
      }
      if (showToolbar() != that.showToolbar()) {
        return false;
      }
      // An instance with isDarkModeEnabled explicitly true is not equal to one where the key is
      // absent, even though both accessors return true.
      if (arguments.containsKey("isDarkModeEnabled") != that.arguments.containsKey("isDarkModeEnabled")) {
        return false;
      }
      if (isDarkModeEnabled() != that.isDarkModeEnabled()) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the defaulted accessors, so an absent key hashes the same as an explicit true.
      result = 31 * result + (url() != null ? url().hashCode() : 0);
      result = 31 * result + (showToolbar() ? 1 : 0);
      result = 31 * result + (isDarkModeEnabled() ? 1 : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenInAppWebView and prints the defaulted values of showToolbar and
      // isDarkModeEnabled.
      return "OpenInAppWebView(actionId=" + getDestinationId() + "){"
          + "url=" + url()
          + ", "
          + "showToolbar=" + showToolbar()
          + ", "
          + "isDarkModeEnabled=" + isDarkModeEnabled()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openRadioSchedule carrying a required radioStation and a showToolBar flag
   * that this class never sets itself.
   */
  public static class RadioScheduleAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public RadioScheduleAction(String radioStation) {
            // A null radioStation throws before the map is touched.
            if (radioStation == null) {
                throw new IllegalArgumentException("Argument \"radioStation\" is marked as non-null but was passed a null value.");
            }
      this.arguments.put("radioStation", radioStation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Always yields showToolBar, plus radioStation when present.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("radioStation")) {
        String radioStation = (String) arguments.get("radioStation");
        __outBundle.putString("radioStation", radioStation);
      }
      // showToolBar is written as true whenever the map lacks it; this class offers no setter, so
      // only outside edits of the public map give it another value.
      if (arguments.containsKey("showToolBar")) {
        boolean showToolBar = (Boolean) arguments.get("showToolBar");
        __outBundle.putBoolean("showToolBar", showToolBar);
      } else {
        __outBundle.putBoolean("showToolBar", true);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every RadioScheduleAction.
      return ViewIds.openRadioSchedule;
    }

    @SuppressWarnings("unchecked")
    public String radioStation() {
      // Returns the stored station string cast back to String.
      return (String) arguments.get("radioStation");
    }

    @SuppressWarnings("unchecked")
    public boolean showToolBar() {
      return (Boolean) arguments.get("showToolBar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      RadioScheduleAction that = (RadioScheduleAction) object;
      // Presence and value of radioStation are compared in that order.
      if (arguments.containsKey("radioStation") != that.arguments.containsKey("radioStation")) {
        return false;
      }
      if (radioStation() != null ? !radioStation().equals(that.radioStation()) : that.radioStation() != null) {
        return false;
      }
      if (arguments.containsKey("showToolBar") != that.arguments.containsKey("showToolBar")) {
        return false;
      }
      if (showToolBar() != that.showToolBar()) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the station hash, the showToolBar bit and the destination with the 31 multiplier,
      // seeded with 1.
      result = 31 * result + (radioStation() != null ? radioStation().hashCode() : 0);
      result = 31 * result + (showToolBar() ? 1 : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenRadioSchedule and prints radioStation and showToolBar.
      return "OpenRadioSchedule(actionId=" + getDestinationId() + "){"
          + "radioStation=" + radioStation()
          + ", "
          + "showToolBar=" + showToolBar()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openWatchProgramLanding carrying only a required landingId.
   */
  public static class WatchProgramLandingAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public WatchProgramLandingAction(String landingId) {
            // A null landingId throws before anything is stored.
            if (landingId == null) {
                throw new IllegalArgumentException("Argument \"landingId\" is marked as non-null but was passed a null value.");
            }
      this.arguments.put("landingId", landingId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The Bundle holds at most the landingId key; nothing is defaulted.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("landingId")) {
        String landingId = (String) arguments.get("landingId");
        __outBundle.putString("landingId", landingId);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every WatchProgramLandingAction.
      return ViewIds.openWatchProgramLanding;
    }

    @SuppressWarnings("unchecked")
    public String landingId() {
      // Returns the stored landingId cast back to String.
      return (String) arguments.get("landingId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      WatchProgramLandingAction that = (WatchProgramLandingAction) object;
      // Presence of landingId is compared before its value.
      if (arguments.containsKey("landingId") != that.arguments.containsKey("landingId")) {
        return false;
      }
      if (landingId() != null ? !landingId().equals(that.landingId()) : that.landingId() != null) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For landingId hash h and destination d the result is 31*(31+h)+d.
      result = 31 * result + (landingId() != null ? landingId().hashCode() : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenWatchProgramLanding followed by the landingId.
      return "OpenWatchProgramLanding(actionId=" + getDestinationId() + "){"
          + "landingId=" + landingId()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openWatchLanding with a single id that may be null.
   */
  public static class WatchLandingAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public WatchLandingAction(String id) {
      // No null check: the key is always put, even with a null value, so containsKey("id") is true
      // afterwards.
      this.arguments.put("id", id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A null id still reaches putString, which stores the key with a null value.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __outBundle.putString("id", id);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every WatchLandingAction.
      return ViewIds.openWatchLanding;
    }

    @SuppressWarnings("unchecked")
    public String id() {
      // May return null, since the constructor accepts a null id.
      return (String) arguments.get("id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      WatchLandingAction that = (WatchLandingAction) object;
      // Both sides hold the key whenever they were built by the constructor, so this check can
      // fail only after the public map was edited.
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      // The null-safe comparison makes two instances with null ids equal.
      if (id() != null ? !id().equals(that.id()) : that.id() != null) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null id contributes 0, so the hash becomes 31*31+d = 961+d.
      result = 31 * result + (id() != null ? id().hashCode() : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenWatchLanding; a null id prints as the text null.
      return "OpenWatchLanding(actionId=" + getDestinationId() + "){"
          + "id=" + id()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openListenLanding with an id that may be null and a showToolBar flag that
   * has no setter here.
   */
  public static class ListenLandingAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ListenLandingAction(String id) {
      // Stores the id without a null check, so the key is present even when the value is null.
      this.arguments.put("id", id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Always yields both keys for an instance built through the constructor: id, possibly null,
      // and showToolBar.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __outBundle.putString("id", id);
      }
      // showToolBar is written as true whenever the map lacks it; for example listenLanding("l")
      // gives id=l and showToolBar=true.
      if (arguments.containsKey("showToolBar")) {
        boolean showToolBar = (Boolean) arguments.get("showToolBar");
        __outBundle.putBoolean("showToolBar", showToolBar);
      } else {
        __outBundle.putBoolean("showToolBar", true);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every ListenLandingAction.
      return ViewIds.openListenLanding;
    }

    @SuppressWarnings("unchecked")
    public String id() {
      // May return null, since the constructor accepts a null id.
      return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public boolean showToolBar() {
      return (Boolean) arguments.get("showToolBar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ListenLandingAction that = (ListenLandingAction) object;
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      // Null-safe comparison, so two requests with null ids match on this field.
      if (id() != null ? !id().equals(that.id()) : that.id() != null) {
        return false;
      }
      if (arguments.containsKey("showToolBar") != that.arguments.containsKey("showToolBar")) {
        return false;
      }
      if (showToolBar() != that.showToolBar()) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null id contributes 0 to the fold instead of calling hashCode on it.
      result = 31 * result + (id() != null ? id().hashCode() : 0);
      result = 31 * result + (showToolBar() ? 1 : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenListenLanding and prints the id and showToolBar.
      return "OpenListenLanding(actionId=" + getDestinationId() + "){"
          + "id=" + id()
          + ", "
          + "showToolBar=" + showToolBar()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openDiscoverLanding, built the same way as ListenLandingAction: an id that
   * may be null and a showToolBar flag without a setter.
   */
  public static class DiscoverLandingAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public DiscoverLandingAction(String id) {
      // No null check, so a null id is stored under the key.
      this.arguments.put("id", id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The Bundle gets id (possibly null) and showToolBar for any instance built through the
      // constructor.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __outBundle.putString("id", id);
      }
      // Defaults showToolBar to true when the map lacks it.
      if (arguments.containsKey("showToolBar")) {
        boolean showToolBar = (Boolean) arguments.get("showToolBar");
        __outBundle.putBoolean("showToolBar", showToolBar);
      } else {
        __outBundle.putBoolean("showToolBar", true);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every DiscoverLandingAction.
      return ViewIds.openDiscoverLanding;
    }

    @SuppressWarnings("unchecked")
    public String id() {
      // May return null, since the constructor accepts a null id.
      return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public boolean showToolBar() {
      return (Boolean) arguments.get("showToolBar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DiscoverLandingAction that = (DiscoverLandingAction) object;
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      // Null-safe comparison of the ids, so two null ids are equal here.
      if (id() != null ? !id().equals(that.id()) : that.id() != null) {
        return false;
      }
      if (arguments.containsKey("showToolBar") != that.arguments.containsKey("showToolBar")) {
        return false;
      }
      if (showToolBar() != that.showToolBar()) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null id contributes 0; the showToolBar bit and destination follow with the 31
      // multiplier.
      result = 31 * result + (id() != null ? id().hashCode() : 0);
      result = 31 * result + (showToolBar() ? 1 : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenDiscoverLanding and prints the id and showToolBar.
      return "OpenDiscoverLanding(actionId=" + getDestinationId() + "){"
          + "id=" + id()
          + ", "
          + "showToolBar=" + showToolBar()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openSectionLanding carrying a required SectionMenu and an optional
   * deep-link flag.
   */
  public static class SectionLandingAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public SectionLandingAction(SectionMenu section) {
            // A null section throws before the map is touched.
            if (section == null) {
                throw new IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value.");
            }
      this.arguments.put("section", section);
    }

    @SuppressWarnings("unchecked")
    public SectionLandingAction setDeepLinkSection(boolean isDeepLinkSection) {
      // Returns this for chaining; the last value written wins.
      this.arguments.put("isDeepLinkSection", isDeepLinkSection);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Produces section when present and always isDeepLinkSection.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("section")) {
        SectionMenu section = (SectionMenu) arguments.get("section");
        // The branch depends on the interfaces of the declared class SectionMenu, so it is the
        // same for every instance; a null value goes down the Parcelable path.
        if (Parcelable.class.isAssignableFrom(SectionMenu.class)
            || section == null) {
          __outBundle.putParcelable("section", Parcelable.class.cast(section));
        } else if (Serializable.class.isAssignableFrom(SectionMenu.class)) {
          __outBundle.putSerializable("section", Serializable.class.cast(section));
        } else {
          // Thrown at getArguments time when SectionMenu implements neither Parcelable nor
          // Serializable.
          throw new UnsupportedOperationException(SectionMenu.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // isDeepLinkSection defaults to false; for example sectionLanding(s) alone gives
      // isDeepLinkSection=false, and adding setDeepLinkSection(true) gives true.
      if (arguments.containsKey("isDeepLinkSection")) {
        boolean isDeepLinkSection = (Boolean) arguments.get("isDeepLinkSection");
        __outBundle.putBoolean("isDeepLinkSection", isDeepLinkSection);
      } else {
        __outBundle.putBoolean("isDeepLinkSection", false);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every SectionLandingAction.
      return ViewIds.openSectionLanding;
    }

    @SuppressWarnings("unchecked")
    public SectionMenu section() {
      // Returns the stored SectionMenu reference cast back to its type.
      return (SectionMenu) arguments.get("section");
    }

    @SuppressWarnings("unchecked")
    public boolean isDeepLinkSection() {
      return (Boolean) arguments.get("isDeepLinkSection");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SectionLandingAction that = (SectionLandingAction) object;
      if (arguments.containsKey("section") != that.arguments.containsKey("section")) {
        return false;
      }
      // Compares the SectionMenu objects through their own equals.
      if (section() != null ? !section().equals(that.section()) : that.section() != null) {
        return false;
      }
      if (arguments.containsKey("isDeepLinkSection") != that.arguments.containsKey("isDeepLinkSection")) {
        return false;
      }
      if (isDeepLinkSection() != that.isDeepLinkSection()) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses SectionMenu.hashCode, so the request hash follows that type's definition.
      result = 31 * result + (section() != null ? section().hashCode() : 0);
      result = 31 * result + (isDeepLinkSection() ? 1 : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenSectionLanding and prints the section through its own toString.
      return "OpenSectionLanding(actionId=" + getDestinationId() + "){"
          + "section=" + section()
          + ", "
          + "isDeepLinkSection=" + isDeepLinkSection()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openObviVo carrying one required Station object and no optional keys.
   */
  public static class ObviVoAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ObviVoAction(Station station) {
            // A null station throws before the map is touched.
            if (station == null) {
                throw new IllegalArgumentException("Argument \"station\" is marked as non-null but was passed a null value.");
            }
      this.arguments.put("station", station);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The Bundle holds at most the station entry.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("station")) {
        Station station = (Station) arguments.get("station");
        // The branch depends on the interfaces of the declared class Station, with a null value
        // also routed through putParcelable.
        if (Parcelable.class.isAssignableFrom(Station.class)
            || station == null) {
          __outBundle.putParcelable("station", Parcelable.class.cast(station));
        } else if (Serializable.class.isAssignableFrom(Station.class)) {
          __outBundle.putSerializable("station", Serializable.class.cast(station));
        } else {
          // Thrown at getArguments time when Station implements neither interface.
          throw new UnsupportedOperationException(Station.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every ObviVoAction.
      return ViewIds.openObviVo;
    }

    @SuppressWarnings("unchecked")
    public Station station() {
      // Returns the stored Station reference cast back to its type.
      return (Station) arguments.get("station");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ObviVoAction that = (ObviVoAction) object;
      if (arguments.containsKey("station") != that.arguments.containsKey("station")) {
        return false;
      }
      // Delegates to Station.equals for the value comparison.
      if (station() != null ? !station().equals(that.station()) : that.station() != null) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For station hash h and destination d the result is 31*(31+h)+d.
      result = 31 * result + (station() != null ? station().hashCode() : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenObviVo and prints the station through its own toString.
      return "OpenObviVo(actionId=" + getDestinationId() + "){"
          + "station=" + station()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openShortFormFragment with no required arguments; every key comes from the
   * two optional setters or from the defaults in getArguments.
   */
  public static class ShortFormFragmentAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty, so a fresh instance's Bundle is built entirely from the defaults
     * below.
     */
    public ShortFormFragmentAction() {
    }

    @SuppressWarnings("unchecked")
    public ShortFormFragmentAction setShortFormIntent(ShortFormIntent shortFormIntent) {
      // No null check here: passing null puts the key with a null value, which getArguments then
      // writes through putParcelable as null.
      this.arguments.put("shortFormIntent", shortFormIntent);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ShortFormFragmentAction setShownWelcome(boolean isShownWelcome) {
      // Returns this for chaining; setShownWelcome(false) is needed to get false in the Bundle,
      // since the default is true.
      this.arguments.put("isShownWelcome", isShownWelcome);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Always writes both shortFormIntent and isShownWelcome, whether or not the setters were
      // called.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("shortFormIntent")) {
        ShortFormIntent shortFormIntent = (ShortFormIntent) arguments.get("shortFormIntent");
        // The branch depends on the interfaces of the declared class ShortFormIntent, with a null
        // value routed through putParcelable.
        if (Parcelable.class.isAssignableFrom(ShortFormIntent.class)
            || shortFormIntent == null) {
          __outBundle.putParcelable("shortFormIntent", Parcelable.class.cast(shortFormIntent));
        } else if (Serializable.class.isAssignableFrom(ShortFormIntent.class)) {
          __outBundle.putSerializable("shortFormIntent", Serializable.class.cast(shortFormIntent));
        } else {
          // Thrown at getArguments time when ShortFormIntent implements neither interface.
          throw new UnsupportedOperationException(ShortFormIntent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      else {
          // Without a shortFormIntent key the Bundle still gets the key, holding null, so the
          // Bundle contains shortFormIntent either way.
          __outBundle.putSerializable("shortFormIntent",null);
      }
      // isShownWelcome defaults to true; for example shortFormFragment() alone gives
      // shortFormIntent=null and isShownWelcome=true.
      if (arguments.containsKey("isShownWelcome")) {
        boolean isShownWelcome = (Boolean) arguments.get("isShownWelcome");
        __outBundle.putBoolean("isShownWelcome", isShownWelcome);
      } else {
        __outBundle.putBoolean("isShownWelcome", true);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every ShortFormFragmentAction.
      return ViewIds.openShortFormFragment;
    }

    @SuppressWarnings("unchecked")
    public ShortFormIntent shortFormIntent() {
      // Returns null both when the setter was never called and when it was called with null.
      return (ShortFormIntent) arguments.get("shortFormIntent");
    }

    @SuppressWarnings("unchecked")
    public boolean isShownWelcome() {
      return (Boolean) arguments.get("isShownWelcome");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShortFormFragmentAction that = (ShortFormFragmentAction) object;
      // Setting shortFormIntent to null explicitly makes an instance differ from a fresh one on
      // this check, since only one of them contains the key.
      if (arguments.containsKey("shortFormIntent") != that.arguments.containsKey("shortFormIntent")) {
        return false;
      }
      if (shortFormIntent() != null ? !shortFormIntent().equals(that.shortFormIntent()) : that.shortFormIntent() != null) {
        return false;
      }
      if (arguments.containsKey("isShownWelcome") != that.arguments.containsKey("isShownWelcome")) {
        return false;
      }
      if (isShownWelcome() != that.isShownWelcome()) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null intent contributes 0, then the isShownWelcome bit and the destination follow with
      // the 31 multiplier.
      result = 31 * result + (shortFormIntent() != null ? shortFormIntent().hashCode() : 0);
      result = 31 * result + (isShownWelcome() ? 1 : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenShortFormFragment and prints shortFormIntent and isShownWelcome.
      return "OpenShortFormFragment(actionId=" + getDestinationId() + "){"
          + "shortFormIntent=" + shortFormIntent()
          + ", "
          + "isShownWelcome=" + isShownWelcome()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openAgeSignalPopUp carrying a title and a message, both of which may be
   * null.
   */
  public static class AgeSignalPopUpAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public AgeSignalPopUpAction(String title, String message) {
      // Both keys are put unconditionally, so a null title or message is stored and later passed
      // to putString as null.
      this.arguments.put("title", title);
      this.arguments.put("message", message);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // For an instance built through the constructor both keys are always present, so the Bundle
      // gets both.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outBundle.putString("title", title);
      }
      if (arguments.containsKey("message")) {
        String message = (String) arguments.get("message");
        __outBundle.putString("message", message);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every AgeSignalPopUpAction.
      return ViewIds.openAgeSignalPopUp;
    }

    @SuppressWarnings("unchecked")
    public String title() {
      // May return null, since the constructor accepts a null title.
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String message() {
      return (String) arguments.get("message");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      AgeSignalPopUpAction that = (AgeSignalPopUpAction) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      // Null-safe comparisons on title and then message, so null matches only null.
      if (title() != null ? !title().equals(that.title()) : that.title() != null) {
        return false;
      }
      if (arguments.containsKey("message") != that.arguments.containsKey("message")) {
        return false;
      }
      if (message() != null ? !message().equals(that.message()) : that.message() != null) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null field contributes 0; for example title "a" (hash 97) and a null message give
      // 31+97=128, then 128*31+0=3968, then 3968*31+d = 123008+d.
      result = 31 * result + (title() != null ? title().hashCode() : 0);
      result = 31 * result + (message() != null ? message().hashCode() : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenAgeSignalPopUp and prints title and message, null ones as the text
      // null.
      return "OpenAgeSignalPopUp(actionId=" + getDestinationId() + "){"
          + "title=" + title()
          + ", "
          + "message=" + message()
          + "}";
    }
  }

  /**
   * Request for ViewIds.openSoldaVia carrying a required authorId; isDeepLinkAuthor and
   * showToolBar have no setters in this class and reach the Bundle through defaults.
   */
  public static class SoldaViaAction implements NavArgsSource {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public SoldaViaAction(String authorId) {
            // A null authorId throws before anything is stored.
            if (authorId == null) {
                throw new IllegalArgumentException("Argument \"authorId\" is marked as non-null but was passed a null value.");
            }
      this.arguments.put("authorId", authorId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // For an instance built through the factory the Bundle has three keys: authorId,
      // isDeepLinkAuthor=false and showToolBar=true.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("authorId")) {
        String authorId = (String) arguments.get("authorId");
        __outBundle.putString("authorId", authorId);
      }
      // isDeepLinkAuthor defaults to false when the map lacks it.
      if (arguments.containsKey("isDeepLinkAuthor")) {
        boolean isDeepLinkAuthor = (Boolean) arguments.get("isDeepLinkAuthor");
        __outBundle.putBoolean("isDeepLinkAuthor", isDeepLinkAuthor);
      } else {
        __outBundle.putBoolean("isDeepLinkAuthor", false);
      }
      // showToolBar defaults to true when the map lacks it.
      if (arguments.containsKey("showToolBar")) {
        boolean showToolBar = (Boolean) arguments.get("showToolBar");
        __outBundle.putBoolean("showToolBar", showToolBar);
      } else {
        __outBundle.putBoolean("showToolBar", true);
      }
      return __outBundle;
    }

    @Override
    public int getDestinationId() {
      // A constant destination shared by every SoldaViaAction.
      return ViewIds.openSoldaVia;
    }

    @SuppressWarnings("unchecked")
    public String authorId() {
      // Returns the stored authorId cast back to String.
      return (String) arguments.get("authorId");
    }

    @SuppressWarnings("unchecked")
    public boolean isDeepLinkAuthor() {
      return (Boolean) arguments.get("isDeepLinkAuthor");
    }

    @SuppressWarnings("unchecked")
    public boolean showToolBar() {
      return (Boolean) arguments.get("showToolBar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SoldaViaAction that = (SoldaViaAction) object;
      if (arguments.containsKey("authorId") != that.arguments.containsKey("authorId")) {
        return false;
      }
      // Null-safe comparison of authorId, done after its presence check.
      if (authorId() != null ? !authorId().equals(that.authorId()) : that.authorId() != null) {
        return false;
      }
      if (arguments.containsKey("isDeepLinkAuthor") != that.arguments.containsKey("isDeepLinkAuthor")) {
        return false;
      }
      if (isDeepLinkAuthor() != that.isDeepLinkAuthor()) {
        return false;
      }
      if (arguments.containsKey("showToolBar") != that.arguments.containsKey("showToolBar")) {
        return false;
      }
      if (showToolBar() != that.showToolBar()) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the authorId hash, then the two flag bits, then the destination, each step
      // multiplying the running value by 31.
      result = 31 * result + (authorId() != null ? authorId().hashCode() : 0);
      result = 31 * result + (isDeepLinkAuthor() ? 1 : 0);
      result = 31 * result + (showToolBar() ? 1 : 0);
      result = 31 * result + getDestinationId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text OpenSoldaVia and prints authorId, isDeepLinkAuthor and showToolBar.
      return "OpenSoldaVia(actionId=" + getDestinationId() + "){"
          + "authorId=" + authorId()
          + ", "
          + "isDeepLinkAuthor=" + isDeepLinkAuthor()
          + ", "
          + "showToolBar=" + showToolBar()
          + "}";
    }
  }
}
