package com.obveren.content.repository

import android.content.SharedPreferences
import com.obveren.content.network.AdService
import com.obveren.content.network.deserializer.getString
import com.obveren.di.App
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.util.HashMap
import timber.log.Timber

class AdRepository (private val adService: AdService, @App private val sharedPreferences: SharedPreferences) {

    fun getGrapShot(url:String):String {
        var grapData ="";
         try {
             val map = HashMap<String, String>()
             map["url"] = URLEncoder.encode(url, "UTF-8")
             // The request runs on the calling thread (so not the main one), and its answer is
             // handed to the callback before returning; the channel list is cached in preferences.
             val call = adService.getGrapShot(map)
             object:
                 retrofit2.Callback<JsonObject> {
                 override fun onResponse(
                     call: retrofit2.Call<JsonObject>,
                     response: retrofit2.Response<JsonObject>
                 ) {
                     // Non-2xx responses are ignored.
                     if(response.isSuccessful){
                         var data = response.body()
                         var channelListStr = StringBuilder()
                         val channels: JsonArray?
                         if (data!= null){
                             channels =data.getAsJsonArray("channels");
                         } else {
                             channels = null
                         }

                         // A missing body or absent "channels" array leaves the stored value
                         // unchanged; an empty array stores an empty string.
                         if (channels != null){
                             channels.forEachIndexed { index, channel ->
                                 val channelObject = channel.asJsonObject
                                 channelListStr.append(channelObject.getString("name"))
                                 // Comma only between names, so "a", "b", "c" become "a,b,c".
                                 if(index != channels.size() -1){
                                     channelListStr.append(",")
                                 }

                             }
                             grapData = channelListStr.toString()
                             // Overwrites the previous list; apply() persists in the background.
                             sharedPreferences.edit().putString("grapshot_data",grapData).apply()
                         }

                     }
                 }

                 // Network failures leave the cached list as it was.
                 override fun onFailure(
                     call: retrofit2.Call<JsonObject>,
                     t: Throwable
                 ) {

                 }

             }.onResponse(call, call.execute());

         }catch (e:Exception){
             // Errors raised while building or sending the request land here, network failures
             // included, so they leave the cached list as it was and return an empty string.
             Timber.d(e);
         }
        return  grapData;
    }

}
