/*
 * Builds the full-screen menu: a radio panel, a list of top-level tabs, news-category and
 * programme sub-rows under two of those tabs, and a podcast row after the news tab. Every tap goes
 * through onClickEvent. updateUI rebuilds the whole layout on creation and on each configuration
 * change, putting sub-rows two per line in landscape and one per line otherwise. Taps store the
 * chosen tab and sub-row in ApplicationEx's static menu_id and submenu_id, start the target screen
 * and close this one; for content screens they also broadcast an EVENT_ACTIVITY intent naming the
 * screen just opened. Radio state lives in appEx and its API manager, which this activity reads
 * and updates.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.SectionIndexObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.obveren.R;
import com.valnedor.sg.obveren.podcastplayer.PodcastManager;

import java.util.List;

import timber.log.Timber;

public class MenuActivity extends BaseFragmentActivity {
    /**
     * Obtained with the application context in onCreate. It is used only to pause a playing
     * podcast before the radio starts, and it is null-checked there.
     */
    private PodcastManager podcastManager;

    // region Activity Override Methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // updateUI catches its own exceptions, so the page-view tracking below still runs even
            // if the layout build fails part way.
            updateUI();

            // tracking
            AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_MENU_MAIN, "", "", "", "");
            podcastManager = PodcastManager.with(getApplicationContext());
    }

    /**
     * Inflates activity_menu and fills it from scratch. Because setContentView replaces the
     * previous view hierarchy, calling this again on rotation does not duplicate rows. Any
     * exception is only logged, which leaves whatever rows were added before the failure.
     */
    private void updateUI() {
        try {
            setContentView(R.layout.activity_menu);
            findViewById(R.id.icon_menu_close).setOnClickListener(this);
            findViewById(R.id.icon_menu_search).setOnClickListener(this);
            findViewById(R.id.icon_menu_bookmark).setOnClickListener(this);
            findViewById(R.id.icon_menu_settings).setOnClickListener(this);

            // menu tabs
            LinearLayout layout_menulist = (LinearLayout) findViewById(R.id.menulist);

            // radio stations
            if (Const.RADIOSTATIONS.length == 1) {
                //service has only one radio station
                //show radio panel
                View view = View.inflate(this, R.layout.panel_radio1, null);
                // Replaces whatever panel_radio holds with the one-station panel, so the panel
                // contains exactly one radio layout.
                LinearLayout tabLayout = (LinearLayout) findViewById(R.id.panel_radio);
                tabLayout.removeAllViews();
                tabLayout.addView(view);

                //setting
                boolean isRadioPlaying = appEx.isRadioPlaying();
                ToggleButton toggleRadio = (ToggleButton) findViewById(R.id.toggle);
                // The toggle starts out matching whether the radio is already playing when the
                // menu opens.
                toggleRadio.setChecked(isRadioPlaying);
                toggleRadio.setOnClickListener(this);
            } else {
                //service has more than one radio station
                //show radio panel
                View view = View.inflate(this, R.layout.panel_radio2, null);
                // Any station count other than one gets the two-button panel. Only icon_radio1 and
                // icon_radio2 are wired, and they map to station ids 0 and 1.
                LinearLayout tabLayout = (LinearLayout) findViewById(R.id.panel_radio);
                tabLayout.removeAllViews();
                tabLayout.addView(view);

                //setting
                ImageView playButton = (ImageView) findViewById(R.id.icon_play);
                // Shows the pause image while the radio plays and the play image otherwise; the
                // icon_play click case flips it.
                playButton.setImageResource(appEx.isRadioPlaying() ? R.drawable.icon_radio_pause : R.drawable.icon_radio_play);
                playButton.setOnClickListener(this);

                ImageView radioButton1 = (ImageView) findViewById(R.id.icon_radio1);
                ImageView radioButton2 = (ImageView) findViewById(R.id.icon_radio2);
                radioButton1.setOnClickListener(this);
                radioButton2.setOnClickListener(this);
                // Station id 0 gives button 1 its _s image and button 2 its plain image; any other
                // id gives the reverse. The click cases for icon_radio1 and icon_radio2 set the
                // same pairs when the station changes.
                if (appEx.getAPIManager().getRadioStationId() == 0) {
                    radioButton1.setImageResource(R.drawable.icon_radio_1_s);
                    radioButton2.setImageResource(R.drawable.icon_radio_2);
                } else {
                    radioButton1.setImageResource(R.drawable.icon_radio_1);
                    radioButton2.setImageResource(R.drawable.icon_radio_2_s);
                }
            }

            // Order matters. A row's tag is its index here, and that index becomes DATA_TAB_ID,
            // ApplicationEx.menu_id and the index into tabs_tagging. Indexes 2 and 4 are the tabs
            // that get sub-rows.
            String[] menuTitles = {getText(R.string.tab_main).toString(), getText(R.string.tab_video).toString(),
                            getText(R.string.tab_news).toString(), getText(R.string.tab_commentary).toString(),
                            getText(R.string.tab_ca).toString(), getText(R.string.tab_photo).toString()};

                // Orientation is read once per build. Rotation calls updateUI again through
                // onConfigurationChanged, so the sub-row layout follows the new orientation.
                int orientation = getResources().getConfiguration().orientation;
                // menu
                for (int pos = 0; pos < menuTitles.length; pos++) {
                    View view = View.inflate(this, R.layout.row_menu, null);
                    TextView textField = (TextView) view.findViewById(R.id.menu_text);
                    textField.setText(menuTitles[pos].toUpperCase());
                    textField.setOnClickListener(this);
                    // The tab index is read back as an Integer in the menu_text click case.
                    textField.setTag(pos);
                    layout_menulist.addView(view);

                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (pos == 2) {
                            // submenu
                            final List<CategoryObj> categoryobjlist = appEx.getAPIManager().getNewsCategoryList();
                            if (categoryobjlist != null) {
                                // Number of rows needed for two items per row, rounded up. For
                                // example, 5 categories give 5/2 + 5%2 = 2 + 1 = 3 rows, holding
                                // indexes 0-1, 2-3 and 4.
                                int count = categoryobjlist.size() / 2 + (categoryobjlist.size() % 2);
                                for (int i = 0; i < count; i++) {
                                    int submenuIndex1 = i * 2;
                                    int submenuIndex2 = submenuIndex1 + 1;
                                    CategoryObj categoryobj1 = categoryobjlist.get(submenuIndex1);
                                    View subview = View.inflate(this, R.layout.row_submenu, null);
                                    TextView submenuTextField = (TextView) subview.findViewById(R.id.submenu_text);
                                    submenuTextField.setText(categoryobj1.title);
                                    submenuTextField.setOnClickListener(this);
                                    // The default tag holds the item itself, and two keyed tags
                                    // hold the tab index and the list index. The submenu click
                                    // case reads all three back.
                                    submenuTextField.setTag(categoryobj1);
                                    submenuTextField.setTag(R.id.menu_id, pos);
                                    submenuTextField.setTag(R.id.submenu_id, submenuIndex1);

                                    // With an odd count the last row has no partner. Its second
                                    // slot is set INVISIBLE rather than GONE, so the empty slot
                                    // still takes up its space in the row.
                                    if (submenuIndex2 < categoryobjlist.size()) {
                                        CategoryObj categoryobj2 = categoryobjlist.get(submenuIndex2);
                                        TextView submenuTextField2 = (TextView) subview.findViewById(R.id.submenu_text2);
                                        submenuTextField2.setText(categoryobj2.title);
                                        submenuTextField2.setOnClickListener(this);
                                        submenuTextField2.setTag(categoryobj2);
                                        submenuTextField2.setTag(R.id.menu_id, pos);
                                        submenuTextField2.setTag(R.id.submenu_id, submenuIndex2);
                                    } else {
                                        TextView submenuTextField2 = (TextView) subview.findViewById(R.id.submenu_text2);
                                        submenuTextField2.setVisibility(View.INVISIBLE);
                                    }
                                    layout_menulist.addView(subview);
                                }
                            }
                        } else if (pos==4) {
                            // submenu
                            CategoryObj categoryobj = appEx.getAPIManager().getCACategoryObj();

                            // programme
                            final List<SectionIndexObj> sectionlist = appEx.getAPIManager().getSectionIndexList(categoryobj.link);
                            // Programme sections come from the section index at the CA category's
                            // link and are paired the same way. For example, 3 sections give 3/2 +
                            // 3%2 = 2 rows, and the second row's right slot is hidden.
                            if (sectionlist != null) {
                                int count = sectionlist.size() / 2 + (sectionlist.size() % 2);
                                for (int i = 0; i < count; i++) {
                                    int submenuIndex1 = i * 2;
                                    int submenuIndex2 = submenuIndex1 + 1;
                                    SectionIndexObj sectionindexObj1 = sectionlist.get(submenuIndex1);
                                    View subview = View.inflate(this, R.layout.row_submenu, null);
                                    TextView submenuTextField = (TextView) subview.findViewById(R.id.submenu_text);
                                    submenuTextField.setText(sectionindexObj1.title);
                                    submenuTextField.setOnClickListener(this);
                                    submenuTextField.setTag(sectionindexObj1);
                                    submenuTextField.setTag(R.id.menu_id, pos);
                                    submenuTextField.setTag(R.id.submenu_id, submenuIndex1);

                                    if (submenuIndex2 < sectionlist.size()) {
                                        SectionIndexObj sectionindexObj2 = sectionlist.get(submenuIndex2);
                                        TextView submenuTextField2 = (TextView) subview.findViewById(R.id.submenu_text2);
                                        submenuTextField2.setText(sectionindexObj2.title);
                                        submenuTextField2.setOnClickListener(this);
                                        submenuTextField2.setTag(sectionindexObj2);
                                        submenuTextField2.setTag(R.id.menu_id, pos);
                                        submenuTextField2.setTag(R.id.submenu_id, submenuIndex2);
                                    } else {
                                        TextView submenuTextField2 = (TextView) subview.findViewById(R.id.submenu_text2);
                                        submenuTextField2.setVisibility(View.INVISIBLE);
                                    }

                                    layout_menulist.addView(subview);
                                }
                            }
                        }
                    } else {
                        // In portrait each item gets its own row, and only submenu_text is filled.
                        if (pos == 2) {
                            // submenu
                            List<CategoryObj> categoryobjlist = appEx.getAPIManager().getNewsCategoryList();
                            // The null check sits in the loop condition, so a missing list adds no
                            // rows instead of throwing.
                            for (int counter = 0; categoryobjlist != null && counter < categoryobjlist.size(); counter++) {
                                CategoryObj categoryobj = categoryobjlist.get(counter);
                                View subview = View.inflate(this, R.layout.row_submenu, null);
                                TextView submenuTextField = (TextView) subview.findViewById(R.id.submenu_text);
                                submenuTextField.setText(categoryobj.title);
                                submenuTextField.setOnClickListener(this);
                                submenuTextField.setTag(categoryobj);
                                submenuTextField.setTag(R.id.menu_id, pos);
                                submenuTextField.setTag(R.id.submenu_id, counter);
                                layout_menulist.addView(subview);
                            }
                        } else if (pos == 4) {
                            // submenu
                            CategoryObj categoryobj = appEx.getAPIManager().getCACategoryObj();

                            // programme
                            List<SectionIndexObj> sectionlist = appEx.getAPIManager().getSectionIndexList(categoryobj.link);
                            // Same null-guarded loop as for news categories. Here the list index
                            // becomes submenu_id.
                            for (int counter = 0; sectionlist != null && counter < sectionlist.size(); counter++) {
                                SectionIndexObj sectionindexObj = sectionlist.get(counter);
                                View subview = View.inflate(this, R.layout.row_submenu, null);
                                TextView submenuTextField = (TextView) subview.findViewById(R.id.submenu_text);
                                submenuTextField.setText(sectionindexObj.title);
                                submenuTextField.setOnClickListener(this);
                                submenuTextField.setTag(sectionindexObj);
                                submenuTextField.setTag(R.id.menu_id, pos);
                                submenuTextField.setTag(R.id.submenu_id, counter);

                                layout_menulist.addView(subview);
                            }
                        }
                    }
                    // The podcast row is placed right after the news tab and its sub-rows. It is
                    // matched by title rather than position, and it reuses the news tab index as
                    // its tag, so the click handler tells it apart only by its text.
                    if (menuTitles[pos].equals(getText(R.string.tab_news).toString())) {
                        View view_podcast = View.inflate(this, R.layout.row_menu, null);
                        TextView textField_podcast = (TextView) view_podcast.findViewById(R.id.menu_text);
                        textField_podcast.setText(getText(R.string.tab_podcast_title).toString());
                        textField_podcast.setOnClickListener(this);
                        textField_podcast.setTag(pos);
                        layout_menulist.addView(view_podcast);
                    }
            }
        } catch (Exception e) {
            // Any exception during the build is only logged, so the menu may open partly built.
            Timber.e(e);
        }
    }

    @Override
    public void onBackPressed() {
            // Back only closes the menu; unlike the icon buttons, it does not call
            // overridePendingTransition(0, 0).
            finish();
    }

    /**
     * Empty lifecycle hooks: the menu keeps nothing to pause, resume, release or refresh.
     */
    @Override
    public void onPauseEx() {
    }

    @Override
    public void onResumeEx() {
    }

    @Override
    public void onDestroyEx() {
    }

    @Override
    public void refresh() {
    }

    // endregion

    @Override
    public void onClickEvent(View v) {
    		// One variable holds the launch intent first and is then reused for the broadcast
    		// intent.
    		Intent intent = null;
    		switch (v.getId()) {
            case R.id.icon_menu_close:
                finish();
                // Passing 0, 0 right after finish closes the menu without a transition animation.
                overridePendingTransition(0, 0);
            break;
            case R.id.icon_menu_search:
                intent = new Intent(MenuActivity.this, SearchActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            break;
            case R.id.icon_menu_bookmark:
                intent = new Intent(MenuActivity.this, BookmarkActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            break;
            case R.id.icon_menu_settings:
                // The null check comes before equals. Any DEVICETYPE other than "tablet",
                // including null, opens the phone settings screen.
                if (Const.DEVICETYPE != null && Const.DEVICETYPE.equals("tablet")) {
                    intent = new Intent(MenuActivity.this, SettingTabletActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(MenuActivity.this, SettingActivity.class);
                    startActivity(intent);
                }
                finish();
                overridePendingTransition(0, 0);
            	break;
            case R.id.icon_radio1:
                // Acts only when the station actually changes, so tapping the station already
                // selected does nothing.
                if (appEx.getAPIManager().getRadioStationId() != 0) {
                    appEx.getAPIManager().setRadioStationId(0);

                    //ui
                    ImageView radioButton1 = (ImageView) findViewById(R.id.icon_radio1);
                    ImageView radioButton2 = (ImageView) findViewById(R.id.icon_radio2);
                    radioButton1.setImageResource(R.drawable.icon_radio_1_s);
                    radioButton2.setImageResource(R.drawable.icon_radio_2);

                    //switching
                    if (appEx.isRadioPlaying()) {
                        // If the radio is playing, the stream is restarted on station 0. If it is
                        // stopped, only the saved id changes, and the play button will use that id
                        // later.
                        appEx.stopRadio();
                        appEx.playRadio(Const.RADIOSTATIONS[0]);
                        // Tracking runs after the switch, and any exception it throws is ignored.
                        try {
                            AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_RADIO, Const.RADIOSTATIONS_NAME[0], "", "", "");
                        } catch (Exception e) {

                        }
                    }
                }
                break;
            case R.id.icon_radio2:
                // Mirror of the icon_radio1 case for station id 1.
                if (appEx.getAPIManager().getRadioStationId() != 1) {
                    appEx.getAPIManager().setRadioStationId(1);

                    //ui
                    ImageView radioButton1 = (ImageView) findViewById(R.id.icon_radio1);
                    ImageView radioButton2 = (ImageView) findViewById(R.id.icon_radio2);
                    radioButton1.setImageResource(R.drawable.icon_radio_1);
                    radioButton2.setImageResource(R.drawable.icon_radio_2_s);

                    //switching
                    if (appEx.isRadioPlaying()) {
                        appEx.stopRadio();
                        appEx.playRadio(Const.RADIOSTATIONS[1]);
                        try {
                            AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_RADIO, Const.RADIOSTATIONS_NAME[1], "", "", "");
                        } catch (Exception e) {

                        }
                    }
                }
                break;
            case R.id.icon_play:
                ImageView imageview = ( ImageView ) v;
                // Decides play or stop from appEx's radio state, not from the icon currently
                // shown.
                if (appEx.isRadioPlaying()) {
                    appEx.stopRadio();
                    imageview.setImageResource(R.drawable.icon_radio_play);
                } else {
                    // Pauses a playing podcast first so the radio and the podcast do not play
                    // together.
                    if(podcastManager != null && podcastManager.isPlaying()) {
                        podcastManager.pause();
                    }
                    try {
                        // The saved station id indexes both RADIOSTATIONS_NAME and RADIOSTATIONS,
                        // so the tracked name matches the stream started below.
                        AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_RADIO, Const.RADIOSTATIONS_NAME[appEx.getAPIManager().getRadioStationId()], "", "", "");
                    } catch (Exception e) {

                    }
                    appEx.playRadio(Const.RADIOSTATIONS[appEx.getAPIManager().getRadioStationId()]);
                    imageview.setImageResource(R.drawable.icon_radio_pause);
                    Toast.makeText(MenuActivity.this, R.string.txt_playradio, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_text:
            	// Stores the tab index in the static ApplicationEx.menu_id before anything else;
            	// this happens even for the podcast row, which stores the news tab index.
            	ApplicationEx.menu_id = (Integer) v.getTag();

                if( v instanceof TextView) {
                    TextView textView = (TextView) v;
                    // The podcast row shares the news tab's index, so it is recognised by its
                    // text. It opens the podcast list and closes the menu, and the break skips
                    // tracking, the container launch and the broadcast.
                    if (textView.getText().toString().equals(getText(R.string.tab_podcast_title))) {
                        startActivity(new Intent(this, PodcastListActivity.class));
                        finish();
                        break;
                    }
                }
                try {
            		// tabs_tagging is indexed by tab index, so its order must match menuTitles. An
            		// out-of-range index or a tracking error is printed and does not stop the
            		// launch.
            		CharSequence[] tabsTagging = getResources().getTextArray(R.array.tabs_tagging);
            		AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_MENU_CATEGORY, tabsTagging[ApplicationEx.menu_id ].toString(), "", "" ,"");
				} catch (Exception e) {
					e.printStackTrace();
				}
            	// launch container activity
            	intent = new Intent(MenuActivity.this, ContainerActivity.class);
                intent.putExtra("DATA_TAB_ID", (Integer) v.getTag());
                // If a ContainerActivity is already on the back stack, CLEAR_TOP closes the
                // activities above it and SINGLE_TOP delivers this intent to that instance instead
                // of creating a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            	startActivity(intent);
            	finish();

                // After starting the container, broadcasts EVENT_ACTIVITY with ContainerActivity's
                // class name under DATA_ACTIVITY_EXCLUDEACTIVITY.
                intent = new Intent("EVENT_ACTIVITY");
                intent.putExtra("DATA_ACTIVITY_EXCLUDEACTIVITY", ContainerActivity.class.getName());
                appEx.sendBroadcast(intent);

            	break;
            case R.id.submenu_text:
            case R.id.submenu_text2:
            	// Both sub-row slots carry the same keyed tags, so one case handles either column.
            	ApplicationEx.menu_id = (Integer) v.getTag(R.id.menu_id);
            	ApplicationEx.submenu_id = (Integer) v.getTag(R.id.submenu_id);
            	
            	// Tab index 2 means a news category. Any other value means a programme section,
            	// since sub-rows are built only for tabs 2 and 4.
            	if(ApplicationEx.menu_id == 2){
            		// launch newslisting activity
                	CategoryObj categoryobj = (CategoryObj) v.getTag();
                	AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_MENU_CATEGORY, categoryobj.enTitle, "", "" ,"");
                	intent = new Intent(MenuActivity.this, NewsListingActivity.class);
                	intent.putExtra("DATA_FEEDURL", categoryobj.link);
                	// The category's feed link and a DATA_MENUREQUEST flag set to true are passed
                	// to the news listing.
                	intent.putExtra("DATA_MENUREQUEST", true);
                   	
                   	startActivity(intent);
                   	finish();

                    intent = new Intent("EVENT_ACTIVITY");
                    intent.putExtra("DATA_ACTIVITY_EXCLUDEACTIVITY", NewsListingActivity.class.getName());
                    appEx.sendBroadcast(intent);

            	}else{
                	SectionIndexObj sectionObj = (SectionIndexObj) v.getTag();
                	AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_MENU_CATEGORY, sectionObj.enTitle, "", "" ,"");
                	// This is the section that opened this menu, if one was passed in. When the
                	// tapped section has the same enTitle, nothing is launched and the menu just
                	// closes below.
                	SectionIndexObj frmObj = (SectionIndexObj) getIntent().getSerializableExtra("DATA_SECTIONINDEX_OBJ");
                	AppLog.log("frmObj::"+frmObj);
                	if(frmObj==null || !frmObj.enTitle.equals(sectionObj.enTitle)){
                		intent = new Intent(MenuActivity.this, CAProgrammeActivity.class);
                	   	intent.putExtra("DATA_SECTIONINDEX_OBJ", sectionObj);
                	   	intent.putExtra("DATA_MENUREQUEST", true);
                		startActivity(intent);

                        intent = new Intent("EVENT_ACTIVITY");
                        // The excluded name joins the class name and the section's enTitle with
                        // ":", so only the programme screen for this section is named, not every
                        // CAProgrammeActivity.
                        intent.putExtra("DATA_ACTIVITY_EXCLUDEACTIVITY", CAProgrammeActivity.class.getName() + ":" + sectionObj.enTitle);
                        appEx.sendBroadcast(intent);
                	}
                	// Runs in both branches, so the menu always closes after a section tap.
                	finish();
            	}
                
            	break;
            case R.id.toggle:
                final ToggleButton toggle = (ToggleButton) v;
                // A ToggleButton flips its checked state before the click listener runs, so
                // isChecked is already the new state. Checked starts station 0 and shows a toast;
                // unchecked stops the radio.
                if (toggle.isChecked()) {
                    try {
                        AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_RADIO, Const.RADIOSTATIONS_NAME[0], "", "", "");
                    } catch (Exception e) {

                    }
                    appEx.playRadio(Const.RADIOSTATIONS[0]);
                    toggle.setChecked(true);
                    Toast.makeText(MenuActivity.this, R.string.txt_playradio, Toast.LENGTH_SHORT).show();
                } else {
                    appEx.stopRadio();
                    toggle.setChecked(false);
                }
                break;
            default:
            	break;
        }
    }

	@Override
	public String getActivityClassName() {
		return MenuActivity.class.getName();
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the activity handles the change itself instead of being
        // recreated. Rebuilding the menu applies the orientation-dependent sub-row layout.
        super.onConfigurationChanged(newConfig);
        updateUI();
    }
}
