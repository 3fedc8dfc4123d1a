/*
 * Holds one flat record of analytics values that Gson writes to or reads from JSON, with each
 * property bound to a fixed dotted key through @SerializedName. Nearly every value is an optional
 * string, and five properties hold nested analytics objects. The media group at the end defaults
 * to null, so callers building a page-level record can leave it out. Under Gson's default
 * settings, null properties are omitted from the JSON it writes, so unset values produce no key at
 * all.
 */
package com.obveren.content.model.analytics

import com.google.gson.annotations.SerializedName

data class Omniture(
    // meta info
    @SerializedName("mcs.aep.pagename")
    var pageName: String?,
    @SerializedName("mcs.aep.custompagename")
    var customPageName: String?,
    @SerializedName("mcs.aep.channel")
    var channel: String?,
    @SerializedName("mcs.aep.contentid")
    var contentId: String?,
    @SerializedName("mcs.aep.contentname")
    var contentName: String?,
    @SerializedName("mcs.aep.contentpublishdate")
    var contentPublishDate: String?,
    @SerializedName("mcs.aep.hier1")
    var hier1: String?,
    @SerializedName("mcs.aep.server")
    var server: String?,
    @SerializedName("s.visitorNamespace")
    var visitorNameSpace: String?,
    @SerializedName("mcs.aep.division")
    var divison: String?,
    @SerializedName("mcs.aep.site")
    var site: String?,
    @SerializedName("mcs.aep.sitesection")
    var siteSection: String?,
    @SerializedName("mcs.aep.subsection")
    var subSection: String?,
    @SerializedName("mcs.aep.subsection1")
    var subSection1: String?,
    @SerializedName("mcs.aep.subsection2")
    var subSection2: String?,
    @SerializedName("mcs.aep.subsection3")
    var subSection3: String?,
    @SerializedName("mcs.aep.contenttype")
    var contentType: String?,
    @SerializedName("mcs.aep.hourofday")
    var hourOfDay: String?,
    @SerializedName("mcs.aep.dayofweek")
    var dayOfWeek: String?,
    @SerializedName("mcs.aep.weektype")
    var dayType: String?,
    @SerializedName("mcs.aep.pageurl")
    var pageUrl: String?,
    @SerializedName("mcs.aep.sitelanguage")
    var siteLanguage: String?,
    @SerializedName("mcs.aep.loginstatus")
    var loginStatus: String?,
    @SerializedName("mcs.aep.thumbnailphoto")
    var thumbNailPhoto: AnalyticsThumbnailPhoto?,
    @SerializedName("mcs.aep.photo_gallery")
    var photoGallery: AnalyticsPhotoGallery?,
    @SerializedName("mcs.aep.videos")
    var videos: AnalyticsVideo?,
    @SerializedName("mcs.aep.podcasts")
    var podcasts: AnalyticsPodcast?,
    @SerializedName("mcs.aep.selritia")
    var selriTia: AnalyticsSelriTia?,
    @SerializedName("mcs.aep.newrepeat")
    var newRepeat: String?,
    @SerializedName("mcs.aep.loginsource")
    var loginSource: String?,
    @SerializedName("mcs.aep.cpv")
    var cpv: String?,
    @SerializedName("mcs.aep.ssoid")
    var ssoid: String?,
    @SerializedName("mcs.aep.uid")
    var uid: String?,
        @SerializedName("mcs.aep.mobiledeviceid")
    var mobileDeviceId: String,
    @SerializedName("mcs.aep.property")
    var property: String?,
    @SerializedName("mcs.aep.ciaKeywords")
    var ciaKeywords: String?,
    @SerializedName("mcs.aep.cmKeywords")
    var cmKeywords: String?,
    @SerializedName("mcs.aep.thumbnailurl")
    var thumbnailUrl: String?,
    @SerializedName("mcs.aep.sponsorname")
    var sponsorName: String?,
    @SerializedName("mcs.aep.uuid")
    var uuid: String?,
    @SerializedName("mcs.aep.authorinfo")
    var authors: String?,
    @SerializedName("mcs.aep.doctype")
    var docType: String?,
    @SerializedName("mcs.aep.section")
    var section: String?,
    @SerializedName("mcs.aep.contentlength")
    var contentLength: String?,
    @SerializedName("mcs.aep.contentsource")
    var contentSource: String?,


    // Media analytics tracking variables
    @SerializedName("mcs.aep.mediatitle")
    var mediaTitle: String? = null,
    @SerializedName("mcs.aep.mediaid")
    var mediaId: String? = null,
    @SerializedName("mcs.aep.mediaurl")
    var mediaUrl: String? = null,
    @SerializedName("mcs.aep.mediatype")
    var mediaType: String? = null,
    @SerializedName("mcs.aep.mediapublishdate")
    var mediaPublishDate: String? = null,
    @SerializedName("mcs.aep.mediacontenttype")
    var mediaContentType: String? = null,
    @SerializedName("mcs.aep.mediacategory")
    var mediaCategory: String? = null,
    @SerializedName("mcs.aep.mediaseriesname")
    var mediaSeriesName: String? = null,
    @SerializedName("mcs.aep.mediareferenceid")
    var mediaReferenceId: String? = null,
    @SerializedName("mcs.aep.masrefid")
    var massRefId: String? = null,
    @SerializedName("mcs.aep.mediaplayer")
    var mediaPlayer: String? = null,
    @SerializedName("mcs.aep.mediaduration")
    var mediaDuration: String? = null,
    @SerializedName("mcs.aep.mediasource")
    var mediaSource: String? = null,
    @SerializedName("mcs.aep.audiotype")
    var audioType: String? = null,
    @SerializedName("mcs.aep.videotype")
    var videoType: String? = null,
    @SerializedName("mcs.aep.mediainfo")
    var mediaInfo: String? = null,
    @SerializedName("mcs.aep.mediaclassification")
    var mediaclassification: String? = null,
    @SerializedName("mcs.aep.mediachannel")
    var mediachannel: String? = null,
    @SerializedName("mcs.aep.cmsid")
    var cmsid: String? = null,
    @SerializedName("mcs.aep.product")
    var product: String? = null,
    @SerializedName("mcs.aep.mediarights")
    var mediarights: String? = null,
    @SerializedName("mcs.aep.cmvideokeywords")
    var cmVideoKeywords: String? = null
)
