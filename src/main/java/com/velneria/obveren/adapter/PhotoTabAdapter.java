/*
 * Feeds a list view with two sections of photo entries: a news header and rows of up to two news
 * photos, then a gallery header and one row per photo gallery. getCount, getItemViewType and
 * getItem each recompute the same position mapping from the two lists, so they must stay in step.
 * getView calls the latter two to pick a layout and bind a row. All of them read the lists under
 * one shared monitor, which setDataSet also holds while it swaps both lists and notifies
 * observers. Thumbnails come from the application's image cache, and a placeholder shows until a
 * cached bitmap exists.
 */
package com.velneria.obveren.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.PhotoGalleryObj;
import com.obveren.R;

import java.util.List;

public class PhotoTabAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private List<PhotoGalleryObj> newsPhotoList = null;
	private List<PhotoGalleryObj> photoGalleryList = null;
	/**
	 * Monitor shared by every method that reads or replaces the two lists; the Byte object serves
	 * only as a lock. Java monitors are reentrant, so getView can call getItem and getItemViewType
	 * while it already holds this lock.
	 */
	private Byte lock = new Byte((byte)0);
	private ApplicationEx appEx = null;
	/**
	 * Set on each clickable panel and image, whose tag carries the bound PhotoGalleryObj, so the
	 * listener can tell which entry was tapped.
	 */
	private OnClickListener listener = null;
	
	public PhotoTabAdapter(ApplicationEx appEx, OnClickListener listener, List<PhotoGalleryObj> newsPhotoList, List<PhotoGalleryObj> photoGalleryList){
		this.appEx = appEx;
		this.listener = listener;
		this.newsPhotoList = newsPhotoList;
		this.photoGalleryList = photoGalleryList;
		mInflater = LayoutInflater.from(appEx);
	}
	
	/**
	 * Replaces both lists together and notifies observers inside the lock, so no reader sees the
	 * new news list paired with the old gallery list. A null or empty list drops its whole
	 * section, including its header.
	 */
	public void setDataSet(List<PhotoGalleryObj> newsPhotoList, List<PhotoGalleryObj> photoGalleryList){
		synchronized (lock) {
			this.newsPhotoList = newsPhotoList;
			this.photoGalleryList = photoGalleryList;
			super.notifyDataSetChanged();
		}
	}

	/**
	 * News photos are packed two per row, so an odd count gets a final half row. Example: 5 news
	 * photos give 2+1 rows plus a header = 4, and 3 galleries give 3 rows plus a header = 4, for a
	 * count of 8.
	 */
	public int getCount() {
		synchronized (lock) {
			int ret = 0;
			if(this.newsPhotoList != null && this.newsPhotoList.size() > 0){
				ret += this.newsPhotoList.size()/2; 
				ret += this.newsPhotoList.size()%2;
				ret += 1; //slot for header
			}
			if(this.photoGalleryList != null && this.photoGalleryList.size() > 0){
				ret += this.photoGalleryList.size();
				ret += 1; //slot for header
			}
			return ret;
		}
	}
	
	/**
	 * Matches the four codes from getItemViewType: 0 news header, 1 news pair row, 2 gallery
	 * header, 3 gallery row.
	 */
	public int getViewTypeCount() {
		return 4;
	}
	
	public int getItemViewType(int position) {
		synchronized (lock) {
			// The news section fills positions 0 to offset, and the gallery header follows at
			// offset+1. With 5 news photos offset is 3: position 0 is type 0, positions 1 to 3 are
			// type 1, position 4 is type 2 when galleries exist, and later positions are type 3.
			if(this.newsPhotoList != null && this.newsPhotoList.size() > 0){
				int offset = 0;
				offset += this.newsPhotoList.size()/2; 
				offset += this.newsPhotoList.size()%2;
				
				if(position == 0) //news photo header
					return 0;
				else if(position - 1 < offset) //news photo
					return 1;
				else if(position - 1 == offset && this.photoGalleryList != null 
						&& this.photoGalleryList.size() > 0) //photo gallery header
					return 2;
				else
					return 3; //photo gallery
			}
			else if(this.photoGalleryList != null && this.photoGalleryList.size() > 0){
				// Without news photos the gallery header moves to position 0 and every later
				// position is a gallery row.
				if(position == 0) //photo gallery header
					return 2;
				else
					return 3; //photo gallery
			}
			else{
				return 3; //photo gallery
			}
		}
	}
	
	/**
	 * Returns a header title String, a one- or two-element PhotoGalleryObj array for a news row,
	 * or a single PhotoGalleryObj for a gallery row. getView casts by the type from
	 * getItemViewType, so both methods must map positions alike.
	 */
	public Object getItem(int position) {
		synchronized (lock) {
			if(this.newsPhotoList != null && this.newsPhotoList.size() > 0){
				int offset = 0;
				offset += this.newsPhotoList.size()/2; 
				offset += this.newsPhotoList.size()%2;
				
				if(position == 0) //news photo header
					return "LATEST NEWS PHOTOS";
				else if(position - 1 < offset){ //news photo
					// Row r, counted from 1, starts at news index 2(r-1). With 5 photos, position
					// 3 gives idx 4; idx+1 is 5, which is not below the size, so the row holds
					// only the last photo.
					int idx = (position-1)*2;
					if(idx + 1 < this.newsPhotoList.size())
						return new PhotoGalleryObj[]{this.newsPhotoList.get(idx), this.newsPhotoList.get(idx+1)};
					else
						return new PhotoGalleryObj[]{this.newsPhotoList.get(idx)};
				}
				else if(position - 1 == offset && this.photoGalleryList != null 
						&& this.photoGalleryList.size() > 0) //photo gallery header
					return "LATEST PHOTO GALLERIES";
				else{
					// Skips the news header, the news rows and the gallery header. With offset 3,
					// position 5 maps to gallery index 0.
					return this.photoGalleryList.get(position - 1 - offset - 1);
				}
			}
			else if(this.photoGalleryList != null && this.photoGalleryList.size() > 0){
				if(position == 0) //photo gallery header
					return "LATEST PHOTO GALLERIES";
				else{
					return this.photoGalleryList.get(position - 1);
				}
			}
			else{
				return this.photoGalleryList.get(position - 1);
			}
		}
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView when one is given, otherwise inflates the layout for the row's type, then
	 * binds the data. Any exception while binding is caught, and the view as bound so far is
	 * returned instead of the exception propagating.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		synchronized (lock) {
			View mView = convertView;
			try{
				Object obj = this.getItem(position);
				if(obj != null){
					int type = this.getItemViewType(position);
					if(mView == null){
						switch (type) {
						case 0:
							mView = mInflater.inflate(R.layout.row_newsphoto_header, null);
							break;
						case 1:
							mView = mInflater.inflate(R.layout.row_newsphoto, null);
							break;
						case 2:
							mView = mInflater.inflate(R.layout.row_photogallery_header, null);
							break;
						case 3:
							mView = mInflater.inflate(R.layout.row_photogallery, null);
							break;
						default:
							break;
						}
					}
					// Each branch compares the view's id with a layout resource id and inflates a
					// new view when they differ, before binding.
					switch (type) {
					case 0:
						if(mView.getId() != R.layout.row_newsphoto_header)
							mView = mInflater.inflate(R.layout.row_newsphoto_header, null);
						break;
					case 1:
						if(mView.getId() != R.layout.row_newsphoto_tablet)
							mView = mInflater.inflate(R.layout.row_newsphoto, null);
						
						PhotoGalleryObj[] newsPhotos = (PhotoGalleryObj[]) obj;
						mView.findViewById(R.id.panel1).setOnClickListener(this.listener);
						// The left panel always shows newsPhotos[0]; a one-element array occurs
						// only for the last row of an odd count.
						mView.findViewById(R.id.panel1).setTag(newsPhotos[0]);
						((TextView)mView.findViewById(R.id.text1)).setText(newsPhotos[0].title);
						ImageView img = (ImageView)mView.findViewById(R.id.img1);
						// The placeholder is set first so a recycled row never keeps the previous
						// entry's image. A cached bitmap replaces it; otherwise the cache is asked
						// to load the thumbnail, with this adapter passed along. A null or empty
						// thumbnail keeps the placeholder.
						img.setImageResource(R.drawable.news_placeholder);
						if(newsPhotos[0].thumbnail != null && !newsPhotos[0].thumbnail.equals("")){
							Bitmap bitmap = this.appEx.getImageCache().getGenericImage(newsPhotos[0].thumbnail);
							if(bitmap == null){
								this.appEx.getImageCache().loadImage(newsPhotos[0].thumbnail, this);
							}
							else{
								img.setImageBitmap(bitmap);
							}
						}
						TextView photoText = ((TextView)mView.findViewById(R.id.photono1));
						String photosStr = this.appEx.getText(R.string.Xphotosno).toString();
						// Uses the singular string for exactly one photo and the plural otherwise.
						// The count goes in by literal replacement of "%d", not by String.format.
						if(newsPhotos[0].photono == 1){
							photosStr = this.appEx.getText(R.string.Xphotono).toString();
						}
						photoText.setText(photosStr.replace("%d", ""+newsPhotos[0].photono));
						
						if(newsPhotos.length > 1){
							mView.findViewById(R.id.panel2).setVisibility(View.VISIBLE);
							mView.findViewById(R.id.panel2).setOnClickListener(this.listener);
							mView.findViewById(R.id.panel2).setTag(newsPhotos[1]);
							((TextView)mView.findViewById(R.id.text2)).setText(newsPhotos[1].title);
							ImageView img2 = (ImageView)mView.findViewById(R.id.img2);
							img2.setImageResource(R.drawable.news_placeholder);
							if(newsPhotos[1].thumbnail != null && !newsPhotos[1].thumbnail.equals("")){
								Bitmap bitmap2 = this.appEx.getImageCache().getGenericImage(newsPhotos[1].thumbnail);
								if(bitmap2 == null){
									this.appEx.getImageCache().loadImage(newsPhotos[1].thumbnail, this);
								}
								else{
									img2.setImageBitmap(bitmap2);
								}
							}
							TextView photoText2 = ((TextView)mView.findViewById(R.id.photono2));
							String photosStr2 = this.appEx.getText(R.string.Xphotosno).toString();
							if(newsPhotos[1].photono == 1){
								photosStr2 = this.appEx.getText(R.string.Xphotono).toString();
							}
							photoText2.setText(photosStr2.replace("%d", ""+newsPhotos[1].photono));
						}
						else{
							// INVISIBLE rather than GONE keeps the right panel's space in the
							// layout while hiding the entry bound to it earlier.
							mView.findViewById(R.id.panel2).setVisibility(View.INVISIBLE);
						}
						break;
					case 2:
						if(mView.getId() != R.layout.row_photogallery_header)
							mView = mInflater.inflate(R.layout.row_photogallery_header, null);
						break;
					case 3:
						if(mView.getId() != R.layout.row_photogallery)
							mView = mInflater.inflate(R.layout.row_photogallery, null);
						
						PhotoGalleryObj photoGalleryObj = (PhotoGalleryObj) obj;
						// The content panel and the image both get the listener and the same
						// gallery tag, so a tap on either reports this gallery.
						mView.findViewById(R.id.panel_content).setOnClickListener(this.listener);
						mView.findViewById(R.id.panel_content).setTag(photoGalleryObj);
						((TextView)mView.findViewById(R.id.text)).setText(photoGalleryObj.title);
						TextView galleryPhotoText = ((TextView)mView.findViewById(R.id.photono));
						String galleryPhotosStr = this.appEx.getText(R.string.Xphotosno).toString();
						if(photoGalleryObj.photono == 1){
							galleryPhotosStr = this.appEx.getText(R.string.Xphotono).toString();
						}
						galleryPhotoText.setText(galleryPhotosStr.replace("%d", ""+photoGalleryObj.photono));
						((TextView)mView.findViewById(R.id.datetime)).setText(photoGalleryObj.pubDate);
						ImageView imageView = (ImageView) mView.findViewById(R.id.img);
						imageView.setOnClickListener(this.listener);
						imageView.setTag(photoGalleryObj);
						imageView.setImageResource(R.drawable.news_placeholder);
						if(photoGalleryObj.thumbnail != null && !photoGalleryObj.thumbnail.equals("")){
							Bitmap bitmap = this.appEx.getImageCache().getGenericImage(photoGalleryObj.thumbnail);
							if(bitmap == null){
								this.appEx.getImageCache().loadImage(photoGalleryObj.thumbnail, this);
							}
							else{
								imageView.setImageBitmap(bitmap);
							}
						}
						break;
					default:
						break;
					}
					return mView;
				}
				else{
					return convertView;
				}
			}
			catch (Exception ex) {
				return mView;
			}
		}
	}
	
}
