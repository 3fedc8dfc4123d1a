/*
 * Converts values to and from flat forms: Instant to epoch milliseconds, string lists to one
 * comma-joined string, and nested entity objects or entity lists to JSON text and back. Every JSON
 * method fetches the Gson from RetrofitClient.INSTANCE at call time, so that client's Gson
 * settings decide the JSON shape that is written and read. Each reader pairs with a writer of the
 * same type. Most methods map null to null, but componentProgrammeToString and pagerEntityToString
 * pass null on to Gson, and the ads and banner list writers write an empty list in its place.
 */
package com.obveren.content.db;

import com.obveren.content.db.entity.ComponentEntity;
import com.obveren.content.db.entity.RadioScheduleEntity;
import com.obveren.content.db.entity.SeasonEntity;
import com.obveren.content.db.entity.StoryEntity;
import com.obveren.content.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.Instant;


@Instrumented
public final class BeritaTypeConverter {
  /**
   * The sole instance, since the constructor is private; every method is static, so calls need no
   * object.
   */
  public static final BeritaTypeConverter INSTANCE = new BeritaTypeConverter();

  private BeritaTypeConverter() {
  }

  /**
   * Keeps whole milliseconds since the epoch and drops anything finer: an Instant 1,500,000
   * nanoseconds past the epoch becomes 1. toEpochMilli throws ArithmeticException when the value
   * does not fit in a long.
   */
  public static final Long instantToLong(Instant value) {
    if (value != null) {
      return value.toEpochMilli();
    }
    return null;
  }

  /**
   * Inverse of instantToLong; 1500L gives 1.5 seconds after the epoch, so a round trip keeps only
   * millisecond precision.
   */
  public static final Instant longToInstant(Long value) {
    if (value != null) {
      return Instant.ofEpochMilli(value);
    }
    return null;
  }

  /**
   * Joins with no escaping, so an element that contains a comma comes back as several: the list
   * [a,b] holding one element is written as a,b and read as two elements a and b. An empty list
   * gives the empty string.
   */
  public static final String stringListToString(List<String> value) {
    if (value != null) {
      return String.join(",", value);
    }
    return null;
  }

  /**
   * The empty-string check keeps an empty list empty, because split on an empty string would
   * return one empty element. A list holding only one empty string is written as an empty string
   * and therefore comes back as an empty list.
   */
  public static final List<String> stringToStringList(String value) {
    if (value != null) {
      // A limit of -1 means no cap on the number of pieces and keeps empty trailing pieces.
      return value.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split(",", -1)));
    }
    return null;
  }

  /**
   * Reads JSON into ComponentEntity.SeasonEntity, a different class from the
   * StoryEntity.SeasonEntity that stringToSeason reads, so the two are not interchangeable.
   */
  public static final ComponentEntity.SeasonEntity stringtoComponentSeason(String value) {
    if (value != null) {
      // Looked up on each call rather than kept in this class.
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<ComponentEntity.SeasonEntity> cls = ComponentEntity.SeasonEntity.class;
      // With a non-null Gson the parse goes through GsonInstrumentation.fromJson, which takes the
      // Gson, the text and the target class.
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  /**
   * Writes the season as JSON text that stringtoComponentSeason reads back.
   */
  public static final String componentSeasonToString(ComponentEntity.SeasonEntity value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
    }
    return null;
  }

  /**
   * Unlike most writers here, it has no null check, so a null programme goes straight to Gson.
   */
  public static final String componentProgrammeToString(ComponentEntity.ProgrammeEntity value) {
    Gson gson = RetrofitClient.INSTANCE.getGson();
    return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
  }

  /**
   * Reverse of componentProgrammeToString; a null string returns null without touching Gson.
   */
  public static final ComponentEntity.ProgrammeEntity stringToComponentProgramme(String value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<ComponentEntity.ProgrammeEntity> cls = ComponentEntity.ProgrammeEntity.class;
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  /**
   * No null check on the pager entity either, so every value, null included, goes to Gson.
   */
  public static final String pagerEntityToString(SeasonEntity.PagerEntity value) {
    Gson gson = RetrofitClient.INSTANCE.getGson();
    return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
  }

  /**
   * Parses into SeasonEntity.PagerEntity and pairs with pagerEntityToString.
   */
  public static final SeasonEntity.PagerEntity stringToPagerEntity(String value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<SeasonEntity.PagerEntity> cls = SeasonEntity.PagerEntity.class;
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  /**
   * Handles SeasonEntity.EpisodeListEntity despite its name; stringToResultEntity is its reader.
   */
  public static final String resultEntityToString(SeasonEntity.EpisodeListEntity value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
    }
    return null;
  }

  public static final SeasonEntity.EpisodeListEntity stringToResultEntity(String value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<SeasonEntity.EpisodeListEntity> cls = SeasonEntity.EpisodeListEntity.class;
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  /**
   * The StoryEntity writers and readers from here on share one shape: null stays null, and
   * anything else goes to or from JSON with the class given explicitly, so Gson builds the exact
   * nested type.
   */
  public static final String heroImageEntityToString(StoryEntity.HeroImageEntity value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
    }
    return null;
  }

  public static final StoryEntity.HeroImageEntity stringToHeroImageEntity(String value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<StoryEntity.HeroImageEntity> cls = StoryEntity.HeroImageEntity.class;
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  public static final String heroGalleryEntityToString(StoryEntity.HeroGalleryEntity value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
    }
    return null;
  }

  public static final StoryEntity.HeroGalleryEntity stringToHeroGalleryEntity(String value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<StoryEntity.HeroGalleryEntity> cls = StoryEntity.HeroGalleryEntity.class;
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  public static final String heroVideoEntityToString(StoryEntity.HeroVideoEntity value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
    }
    return null;
  }

  public static final StoryEntity.HeroVideoEntity stringToHeroVideoEntity(String value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<StoryEntity.HeroVideoEntity> cls = StoryEntity.HeroVideoEntity.class;
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  public static final String authorDetailsToString(StoryEntity.AuthorDetailEntity value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
    }
    return null;
  }

  public static final StoryEntity.AuthorDetailEntity stringToAuthorDetails(String value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<StoryEntity.AuthorDetailEntity> cls = StoryEntity.AuthorDetailEntity.class;
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  public static final String audioInfoToString(StoryEntity.AudioInfoEntity value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
    }
    return null;
  }

  public static final StoryEntity.AudioInfoEntity stringToAudioInfo(String value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<StoryEntity.AudioInfoEntity> cls = StoryEntity.AudioInfoEntity.class;
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  /**
   * Handles StoryEntity.SeasonEntity, distinct from the ComponentEntity season pair above.
   */
  public static final String seasonToString(StoryEntity.SeasonEntity value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
    }
    return null;
  }

  public static final StoryEntity.SeasonEntity stringToSeason(String value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<StoryEntity.SeasonEntity> cls = StoryEntity.SeasonEntity.class;
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  public static final String programInfoToString(StoryEntity.ProgramInfoEntity value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
    }
    return null;
  }

  public static final StoryEntity.ProgramInfoEntity stringToProgramInfo(String value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<StoryEntity.ProgramInfoEntity> cls = StoryEntity.ProgramInfoEntity.class;
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  /**
   * Works on StoryEntity.ProgrammeEntity, which is distinct from ComponentEntity.ProgrammeEntity
   * with its own pair above.
   */
  public static final String programmeEntityToString(StoryEntity.ProgrammeEntity value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
    }
    return null;
  }

  public static final StoryEntity.ProgrammeEntity stringToProgrammeEntity(String value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      Class<StoryEntity.ProgrammeEntity> cls = StoryEntity.ProgrammeEntity.class;
      return gson == null ? gson.fromJson(value, cls) : GsonInstrumentation.fromJson(gson, value, cls);
    }
    return null;
  }

  /**
   * A null list gives null here, unlike the ads and banner writers, which write an empty array
   * instead.
   */
  public static final String listRadioProgrammeToString(List<RadioScheduleEntity.RadioProgrammeEntity> value) {
    if (value != null) {
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.toJson(value) : GsonInstrumentation.toJson(gson, value);
    }
    return null;
  }

  public static final List<RadioScheduleEntity.RadioProgrammeEntity> stringToListRadioProgramme(String value) {
    if (value != null) {
      // An anonymous TypeToken subclass keeps the generic element type that a plain List class
      // would lose; without it Gson would fill the list with generic maps instead of
      // RadioProgrammeEntity objects.
      Type type = new TypeToken<List<? extends RadioScheduleEntity.RadioProgrammeEntity>>() { }.getType();
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.fromJson(value, type) : GsonInstrumentation.fromJson(gson, value, type);
    }
    return null;
  }

  /**
   * Unlike the other writers, it fetches Gson before looking at the input and writes a value even
   * when the input is null.
   */
  public static final String adsEntityToString(List<ComponentEntity.AdEntity> value) {
    Gson gson = RetrofitClient.INSTANCE.getGson();
    List<ComponentEntity.AdEntity> paramValue = value;
    // Null and empty both become Collections.emptyList(), which Gson writes as [], so reading it
    // back with stringToAdsEntity gives an empty list rather than null.
    if (value == null || paramValue.isEmpty()) {
      paramValue = Collections.emptyList();
    }
    return gson == null ? gson.toJson(paramValue) : GsonInstrumentation.toJson(gson, paramValue);
  }

  /**
   * Needs the TypeToken for the same reason as stringToListRadioProgramme; text such as [] yields
   * an empty list.
   */
  public static final List<ComponentEntity.AdEntity> stringToAdsEntity(String value) {
    if (value != null) {
      Type type = new TypeToken<List<? extends ComponentEntity.AdEntity>>() { }.getType();
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.fromJson(value, type) : GsonInstrumentation.fromJson(gson, value, type);
    }
    return null;
  }

  /**
   * Same null-to-empty rule as adsEntityToString, applied to live stream banners.
   */
  public static final String liveStreamBannerEntityToString(List<ComponentEntity.LiveStreamBannerEntity> value) {
    Gson gson = RetrofitClient.INSTANCE.getGson();
    List<ComponentEntity.LiveStreamBannerEntity> paramValue = value;
    if (value == null || paramValue.isEmpty()) {
      paramValue = Collections.emptyList();
    }
    return gson == null ? gson.toJson(paramValue) : GsonInstrumentation.toJson(gson, paramValue);
  }

  public static final List<ComponentEntity.LiveStreamBannerEntity> stringToLiveStreamBannerEntity(String value) {
    if (value != null) {
      // Captures the LiveStreamBannerEntity element type for Gson, as the other list readers do.
      Type type = new TypeToken<List<? extends ComponentEntity.LiveStreamBannerEntity>>() { }.getType();
      Gson gson = RetrofitClient.INSTANCE.getGson();
      return gson == null ? gson.fromJson(value, type) : GsonInstrumentation.fromJson(gson, value, type);
    }
    return null;
  }
}
