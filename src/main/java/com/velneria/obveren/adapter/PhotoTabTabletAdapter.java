/*
 * Tablet version of the two-section photo list: a news header and rows of up to three news photos,
 * then a gallery header and gallery rows three wide in portrait or four wide in landscape. The
 * orientation stored by setOrientation changes the gallery row width and shifts every view type by
 * 4, so a row built for one orientation is recycled only for that orientation. getCount,
 * getItemViewType and getItem each recompute the position mapping under one shared lock. getView
 * binds each row's array of entries to fixed panel slots by index.
 */
package com.velneria.obveren.adapter;

import android.content.res.Configuration;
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
import com.velneria.obveren.util.AppLog;
import com.obveren.R;

import java.util.List;

public class PhotoTabTabletAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private List<PhotoGalleryObj> newsPhotoList = null;
	private List<PhotoGalleryObj> photoGalleryList = null;
	private Byte lock = new Byte((byte)0);
	private ApplicationEx appEx = null;
	private OnClickListener listener = null;
	/**
	 * Parallel id tables: slot i of a row uses panelIds[i], imgIds[i], textIds[i], photonoIds[i]
	 * and datetimeIds[i]. Four slots cover the widest row, a landscape gallery row.
	 */
	private int []panelIds = new int[]{R.id.panel1,R.id.panel2,R.id.panel3,R.id.panel4};
	private int []imgIds = new int[]{R.id.img1,R.id.img2,R.id.img3,R.id.img4};
	private int []textIds = new int[]{R.id.text1,R.id.text2,R.id.text3,R.id.text4};
	private int []photonoIds = new int[]{R.id.photono1,R.id.photono2,R.id.photono3,R.id.photono4};
	private int []datetimeIds = new int[]{R.id.datetime1,R.id.datetime2,R.id.datetime3,R.id.datetime4};
	
	//portrait view 3 columns; landscape view 4 columns
	private int orientation = Configuration.ORIENTATION_UNDEFINED;
	
	public PhotoTabTabletAdapter(ApplicationEx appEx, OnClickListener listener, List<PhotoGalleryObj> newsPhotoList, List<PhotoGalleryObj> photoGalleryList){
		this.appEx = appEx;
		this.listener = listener;
		this.newsPhotoList = newsPhotoList;
		this.photoGalleryList = photoGalleryList;
		mInflater = LayoutInflater.from(appEx);
		
		if(this.newsPhotoList != null)
			AppLog.log("newsPhotoList.size()::"+newsPhotoList.size());
		if(this.photoGalleryList != null)
			AppLog.log("photoGalleryList.size()::"+photoGalleryList.size());
	}
	
	/**
	 * Changes only the stored orientation and does not notify observers. The new column count and
	 * type offset take effect on the next getCount, getItemViewType or getItem call.
	 */
	public void setOrientation(int orientation){
		synchronized (lock) {
			this.orientation = orientation;
		}
	}
	
	public void setDataSet(List<PhotoGalleryObj> newsPhotoList, List<PhotoGalleryObj> photoGalleryList){
		synchronized (lock) {
			this.newsPhotoList = newsPhotoList;
			this.photoGalleryList = photoGalleryList;
			super.notifyDataSetChanged();
		}
	}

	/**
	 * Row counts round up. Example: 7 news photos give 7/3=2 rows plus 1 partial row plus a header
	 * = 4, and 10 galleries in landscape give 10/4=2 rows plus 1 partial row plus a header = 4,
	 * for 8 in all. In portrait the same 10 galleries take 4 rows plus a header.
	 */
	public int getCount() {
		synchronized (lock) {
			int ret = 0;
			
			int column = 3; // portrait column
			if(this.orientation == Configuration.ORIENTATION_LANDSCAPE)
				column = 4;
			
			if(this.newsPhotoList != null && this.newsPhotoList.size() > 0){
				// News rows are always three wide, whatever the orientation.
				ret += this.newsPhotoList.size()/3; 
				ret += (this.newsPhotoList.size()%3 != 0) ? 1 : 0;
				ret += 1; //slot for header
			}
			
			if(this.photoGalleryList != null && this.photoGalleryList.size() > 0){
				ret += this.photoGalleryList.size()/column; 
				ret += (this.photoGalleryList.size()%column != 0) ? 1 : 0;
				ret += 1; //slot for header
			}
			return ret;
		}
	}
	
	/**
	 * Four portrait types (0-3) and four landscape types (4-7), matching getItemViewType.
	 */
	public int getViewTypeCount() {
		synchronized (lock) {
			return 8;
		}
	}
	
	
	
	public int getItemViewType(int position) {
		synchronized (lock) {
			int offset = 0;
			//0, 1, 2, 3 are for Portrait view: news photo header, news photo, photo gallery header, photo gallery
			//4, 5, 6, 7 are for Landscape view: news photo header, news photo, photo gallery header, photo gallery
			if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
				offset = 4;
			}
			
			// With 7 news photos catOffset is 3: position 0 is the news header, positions 1 to 3
			// are news rows, position 4 is the gallery header and later positions are gallery
			// rows. In landscape each type code is 4 higher.
			if(this.newsPhotoList != null && this.newsPhotoList.size() > 0){
				
				int catOffset = 0;
				catOffset += this.newsPhotoList.size()/3; 
				catOffset += (this.newsPhotoList.size()%3 != 0) ? 1 : 0;
				
				if(position == 0) //news photo header
					return 0 + offset;
				else if(position < catOffset+1) //news photo
					return 1 + offset;
				else if(this.photoGalleryList != null 
						&& this.photoGalleryList.size() > 0){
					if(position == catOffset+1) //photo gallery header
						return 2 + offset;
					else
						return 3 + offset; //photo gallery
				}
				else{
					// Positions past the news rows, when there are no galleries, report the
					// gallery header type; getItem returns an empty String for them.
					return 2 + offset;
				}
			}
			else if(this.photoGalleryList != null && this.photoGalleryList.size() > 0){
				
				int catOffset = 0;
				
				if(position == 0 + catOffset) //photo gallery header
					return 2 + offset;
				else{
					return 3 + offset; //photo gallery
				}
			}
			else{
				return 2 + offset;
			}
		}
	}
	
	/**
	 * Returns a header String, an empty String for a position outside both sections, or a
	 * PhotoGalleryObj array for a row whose length is the number of filled slots.
	 */
	public Object getItem(int position) {
		synchronized (lock) {
			int column = 3; // portrait column
			if(this.orientation == Configuration.ORIENTATION_LANDSCAPE)
				column = 4;
			
			if(this.newsPhotoList != null && this.newsPhotoList.size() > 0){
				
				int catOffset = 0;
				catOffset += this.newsPhotoList.size()/3; 
				catOffset += (this.newsPhotoList.size()%3 != 0) ? 1 : 0;
				
				if(position == 0) //news photo header
					return "LATEST NEWS PHOTOS";
				else if(position - 1 < catOffset){ //news photo
					// Row r starts at news index 3(r-1), and a short last row takes its length
					// from size%3. With 8 photos, position 3 gives idx 6; idx+2 = 8 is not below 8
					// and 8%3 = 2, so the row holds indices 6 and 7. With 7 photos it would hold
					// only index 6.
					int idx = (position-1)*3;
					if(idx + 2 < this.newsPhotoList.size())
						return new PhotoGalleryObj[]{this.newsPhotoList.get(idx), 
							this.newsPhotoList.get(idx+1), 
							this.newsPhotoList.get(idx+2)};
					else if(this.newsPhotoList.size()%3 == 2)
						return new PhotoGalleryObj[]{this.newsPhotoList.get(idx), 
							this.newsPhotoList.get(idx+1)};
					else
						return new PhotoGalleryObj[]{this.newsPhotoList.get(idx)};
				}
				else if(this.photoGalleryList != null 
						&& this.photoGalleryList.size() > 0){
					if(position == catOffset+1) //photo gallery header
						return "LATEST PHOTO GALLERIES";
					else{
						// Subtracts the news rows and both headers before scaling by column. With
						// catOffset 3, landscape and 10 galleries, position 5 gives idx 0 and a
						// full row of 4. Position 7 gives idx 8; 8+3 = 11 is not below 10, so the
						// row gets 10%4 = 2 entries, indices 8 and 9.
						int idx = (position - catOffset - 1 - 1)*column;
						PhotoGalleryObj []ret;
						if(idx + column - 1 < this.photoGalleryList.size())
							ret = new PhotoGalleryObj[column];
						else
							ret = new PhotoGalleryObj[this.photoGalleryList.size()%column];
						
						for(int i=0; i<ret.length; i++){
							ret[i] = this.photoGalleryList.get(i+idx);
						}
						return ret;
					}
				}
				else{
					return "";
				}
			}
			else if(this.photoGalleryList != null && this.photoGalleryList.size() > 0){
				
				if(position == 0) //photo gallery header
					return "LATEST PHOTO GALLERIES";
				else{
					// Without news, gallery rows start right after the header at position 0; in
					// portrait, position 2 covers indices 3 to 5.
					int idx = (position - 1)*column; //-1 for header
					PhotoGalleryObj []ret;
					if(idx + column - 1 < this.photoGalleryList.size())
						ret = new PhotoGalleryObj[column];
					else
						ret = new PhotoGalleryObj[this.photoGalleryList.size()%column];
					
					for(int i=0; i<ret.length; i++){
						ret[i] = this.photoGalleryList.get(i+idx);
					}
					return ret;
				}
			}
			else{
				return "";
			}
		}
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates by type only when no view is supplied, and header types (0, 2, 4, 6) get no
	 * binding. Any exception during binding is caught, and the view as it stands is returned.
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
						case 4:
							mView = mInflater.inflate(R.layout.row_newsphoto_header, null);
							break;
						case 1:
						case 5:
							mView = mInflater.inflate(R.layout.row_newsphoto_tablet, null);
							break;
						case 2:
						case 6:
							mView = mInflater.inflate(R.layout.row_photogallery_header, null);
							break;
						case 3:
						case 7:
							mView = mInflater.inflate(R.layout.row_photogallery_tablet, null);
							break;
						default:
							break;
						}
					}
					switch (type) {
					case 0:
					case 4:
						break;
					case 1:
					case 5:
						PhotoGalleryObj[] newsPhotos = (PhotoGalleryObj[]) obj;
						
						
						// Runs to panelIds.length-1, that is over three slots, matching the three
						// news photos per row.
						for(int i=0; i<panelIds.length-1; i++){
							
							// Unused slots are hidden with their space kept and lose their
							// listener, so the stale tag on a recycled slot cannot be tapped.
							if(newsPhotos.length <= i){
								mView.findViewById(panelIds[i]).setVisibility(View.INVISIBLE);
								mView.findViewById(panelIds[i]).setOnClickListener(null);
							}
							else{
								mView.findViewById(panelIds[i]).setVisibility(View.VISIBLE);
								
								mView.findViewById(panelIds[i]).setOnClickListener(this.listener);
								mView.findViewById(panelIds[i]).setTag(newsPhotos[i]);
								((TextView)mView.findViewById(textIds[i])).setText(newsPhotos[i].title);
								
								ImageView img = (ImageView)mView.findViewById(imgIds[i]);
								// The placeholder is set first so a recycled slot drops its old
								// image. A cached bitmap replaces it; otherwise a load is
								// requested with this adapter passed to the cache.
								img.setImageResource(R.drawable.news_placeholder);
								if(newsPhotos[i].thumbnail != null && !newsPhotos[i].thumbnail.equals("")){
									Bitmap bitmap = this.appEx.getImageCache().getGenericImage(newsPhotos[i].thumbnail);
									if(bitmap == null){
										this.appEx.getImageCache().loadImage(newsPhotos[i].thumbnail, this);
									}
									else{
										img.setImageBitmap(bitmap);
									}
								}
								
								TextView photoText = ((TextView)mView.findViewById(photonoIds[i]));
								String photosStr = this.appEx.getText(R.string.Xphotosno).toString();
								// Uses the singular string when photono is 1; the number replaces
								// "%d" literally.
								if(newsPhotos[i].photono == 1){
									photosStr = this.appEx.getText(R.string.Xphotono).toString();
								}
								photoText.setText(photosStr.replace("%d", ""+newsPhotos[i].photono));
							}
						}
						
						break;
					case 2:
					case 6:
						break;
					case 3:
					case 7:
						
						// Recomputed from the current orientation. Because getView holds the lock,
						// it matches the width getItem just used for this row. In portrait only
						// the first three slots are touched.
						int column = 3; // portrait column
						if(this.orientation == Configuration.ORIENTATION_LANDSCAPE)
							column = 4;
						
						PhotoGalleryObj[] galleryRow = (PhotoGalleryObj[]) obj;
						
						for(int i=0; i<column; i++){
							if(galleryRow.length <= i){
								mView.findViewById(panelIds[i]).setVisibility(View.INVISIBLE);
								mView.findViewById(panelIds[i]).setOnClickListener(null);
							}
							else{
								mView.findViewById(panelIds[i]).setVisibility(View.VISIBLE);
								
								mView.findViewById(panelIds[i]).setOnClickListener(this.listener);
								mView.findViewById(panelIds[i]).setTag(galleryRow[i]);
								((TextView)mView.findViewById(textIds[i])).setText(galleryRow[i].title);
								((TextView)mView.findViewById(datetimeIds[i])).setText(galleryRow[i].pubDate);
								
								ImageView img = (ImageView)mView.findViewById(imgIds[i]);
								img.setImageResource(R.drawable.news_placeholder);
								if(galleryRow[i].thumbnail != null && !galleryRow[i].thumbnail.equals("")){
									Bitmap bitmap = this.appEx.getImageCache().getGenericImage(galleryRow[i].thumbnail);
									if(bitmap == null){
										this.appEx.getImageCache().loadImage(galleryRow[i].thumbnail, this);
									}
									else{
										img.setImageBitmap(bitmap);
									}
								}
								
								TextView photoText = ((TextView)mView.findViewById(photonoIds[i]));
								String photosStr = this.appEx.getText(R.string.Xphotosno).toString();
								if(galleryRow[i].photono == 1){
									photosStr = this.appEx.getText(R.string.Xphotono).toString();
								}
								photoText.setText(photosStr.replace("%d", ""+galleryRow[i].photono));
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
