package app.facebook

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

object StagingResourceRequests {
    /**
     * Creates a new Request that uploads an image to create a staging resource.
     *
     * The Request must be executed to actually upload the image.
     * Note that this method does not check whether the access token has the permissions
     * needed to upload the image.
     *
     * @param accessToken the access token to use, or null
     * @param file        the file containing the image to upload
     * @param callback    a callback that will be called when the request is completed to handle success or error conditions
     */
    @Throws(FileNotFoundException::class)
    @JvmStatic
    fun newStagingFileRequest(accessToken: AccessToken?, file: File?, callback: GraphRequest.Callback?): GraphRequest {
        // Opening here throws FileNotFoundException when the request is built, not when it runs,
        // if the file is missing.
        val imageResource = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // The MIME type is always declared as image/png, whatever format the file holds.
        val imageWithMetaData = GraphRequest.ParcelableResourceWithMimeType(imageResource, "image/png")
        // Capacity 1: the request carries a single "file" parameter.
        val parameters = Bundle(1)
        parameters.putParcelable("file", imageWithMetaData)
        return GraphRequest(
            accessToken,
            "me/staging_resources",
            parameters,
            HttpMethod.POST,
            callback
        )
    }

    /**
     * Creates a new Request that uploads an image to create a staging resource.
     *
     * The Request must be executed to actually upload the image.
     * Note that this method does not check whether the access token has the permissions
     * needed to upload the image.
     *
     * @param accessToken the access token to use, or null
     * @param imageUri    the file:// or content:// Uri pointing to the image to upload
     * @param callback    a callback that will be called when the request is completed to handle success or error conditions
     */
    @Throws(FileNotFoundException::class)
    @JvmStatic
    fun newStagingResourceRequest(accessToken: AccessToken?, imageUri: Uri, callback: GraphRequest.Callback?): GraphRequest {
        val path = imageUri.path
        // A file Uri with a null path falls through and, not being a content Uri, ends in the
        // exception below.
        if (Utility.isFileUri(imageUri) && path != null) {
            return newStagingFileRequest(accessToken, File(path), callback)
        } else if (Utility.isContentUri(imageUri)) {
            // The content Uri is attached as is instead of being opened here.
            val imageWithMetaData = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            val parameters = Bundle(1)
            parameters.putParcelable("file", imageWithMetaData)
            return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
        }
        // Any other scheme, such as http, is rejected.
        throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }
}
