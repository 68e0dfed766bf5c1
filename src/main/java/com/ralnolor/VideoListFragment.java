/*
 * Runs the video list screen: it places a Facebook banner ad, fetches the video catalogue through
 * MyLib and shows it through ListAdpter. The list appears in one of three modes: all videos,
 * favorites or search results. The mode is held in myApp.tabfav and the local isSearch flag, and
 * each handler rebuilds the adapter from myApp.aryList, myApp.aryComapre or arySearch to match.
 * Each tap is turned into an index in aryList, then adShow decides whether an interstitial appears
 * before DetailList opens with that index.
 */
package com.ralnolor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mylibrary.MyLib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends Fragment implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    private static ProgressDialog progressDialog;
    RadioButton radioAllSms;
    RadioButton radioFavSms;
    ListAdpter adpter;
    private ListView listivew;
    private RadioGroup radioGroup1;
    SearchView searchView;
    View view1;
    View view2;
    private ImageView imgBg;
    /**
     * Index into myApp.aryList of the last tapped video, passed to DetailList as Position.
     */
    int position;
    ArrayList<Model> arySearch;
    /**
     * True while search results are listed, and it takes precedence over the tab in onResume and
     * onItemClick.
     */
    boolean isSearch;
    @Nullable
    @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_videolist, container, false);
        // The banner is built in code with the placement id from resources and added to a
        // container in the layout.
        AdView adBannerView = new AdView(this.getActivity(), getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = view.findViewById(R.id.banner_container_home);
        adContainer.addView(adBannerView);
        adBannerView.loadAd();
        adBannerView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("banner ad : ", "onError");
               Log.e("BannerAdMessage : ", adError.getErrorMessage());
            }
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("banner ad : ", "onAdLoaded");
            }
            @Override
            public void onAdClicked(Ad ad) {
                Log.e("banner ad : ", "onAdClicked");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("banner ad : ", "onLoggingImpression");
            }
        });
        isSearch = false;
        listivew = view.findViewById(R.id.listview);
        radioGroup1 = view.findViewById(R.id.radioGroup1);
        radioAllSms = view.findViewById(R.id.radioAllSms);
        radioFavSms = view.findViewById(R.id.radioFavSms);
        listivew.setOnItemClickListener(this);
        // Starts on the all-videos tab; ListAdpter reads tabfav to decide whether unfavoriting
        // refreshes the list.
        Constans.mApp.tabfav = false;
            radioGroup1.setOnCheckedChangeListener(
                    new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Each tab switch sets tabfav and rebuilds the adapter from the
                            // matching list.
                            switch (checkedId) {
                                case R.id.radioAllSms:
                                    Constans.mApp.tabfav = false;
                                    AllVideos();
                                    break;
                                case R.id.radioFavSms:
                                    Constans.mApp.tabfav = true;
                                    favoriteVideos();
                                    break;
                            }}});
        Log.d("arry list count =====", ""+Constans.mApp.aryList.size());
        // Fetches the catalogue each time the view is created, clearing and refilling the shared
        // lists.
        callApinew();
        return view;
    }
  @Override
  public void onResume() {
    super.onResume();
      // Selects the design1 row layout for every adapter built from here on.
      Constans.mApp.isdesignlistadapter = true;
      // This is the position of the checked tab within the group; 0 is the first button, and any
      // other value takes the favorites branch below.
      int index = radioGroup1.indexOfChild(getView().findViewById(radioGroup1.getCheckedRadioButtonId()));
      Log.d("asdasasdas",String.valueOf(index));
      if (isSearch) {
          ListAdpter adpter = new ListAdpter(getActivity().getApplicationContext(), arySearch);
          listivew.invalidateViews();
          listivew.setAdapter(adpter);
      }else{
      if (index == 0){
          AllVideos();
          // check fires the group listener when the selection changes, and that listener lists the
          // tab again.
          radioGroup1.check(R.id.radioAllSms);
      }else{
          favoriteVideos();
          radioGroup1.check(R.id.radioFavSms);
          }
      }
  }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e("dddd","ggg");
        // DetailList expects an index into aryList, so rows from search or favorites are mapped
        // back with indexOf, which matches by reference. This works because those lists are filled
        // with objects taken from aryList. For example, with aryList [a, b, c] and search results
        // [c], tapping row 0 gives position 2. On the all tab, the row index is already that
        // index.
        if (isSearch){
            Model model = arySearch.get(i);
            position = Constans.mApp.aryList.indexOf(model);
            adShow();
        } else if (Constans.mApp.tabfav){
            Model model = Constans.mApp.aryComapre.get(i);
            position = Constans.mApp.aryList.indexOf(model);
            adShow();
        }else {
            position =i;
            adShow();
        }
    }
    void AllVideos() {
        Constans.mApp.tabfav = false;
        adpter = new ListAdpter(getActivity().getApplicationContext(), Constans.mApp.aryList);
        listivew.invalidateViews();
        listivew.setAdapter(adpter);
    }
    void callApinew() {
        Constans.mApp.tabfav = false;
        Constans.mApp.aryList.clear();
        Constans.mApp.aryComapre.clear();
        // The user cannot dismiss the spinner; onSuccess or onFail closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.show();
        String ApiUrl =  getString(R.string.ApiUrlLib);
        // Spaces in the resource URL are percent-encoded before the request.
        ApiUrl = ApiUrl.replace(" ", "%20");
        new MyLib(getActivity(), ApiUrl, "1", new MyLib.MyListener() {
            @Override
            public void onFail(String result) {
               Toast.makeText(getActivity(), "on fail", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
            @Override
            public void onSuccess(String result) {
                Log.d("onsuccess", result);
                try {
                    // The spinner is dismissed before parsing, so a JSONException below still
                    // closes it but leaves the adapter as it was.
                    progressDialog.dismiss();
                    JSONObject jsonrootObject = new JSONObject(result);
                    // The response must be an object with a data array whose items carry name, url
                    // and description. The url value is stored as the model id, which is used for
                    // thumbnails and links.
                    JSONArray jArray = jsonrootObject.getJSONArray("data");
                    Log.d("ary count --- ","" + jArray.length());
                    for (int i = 0; i < jArray.length(); i++) {
                        Model model = new Model();
                        JSONObject jsnobjs = jArray.getJSONObject(i);
                        model.name = jsnobjs.getString("name");
                        model.id = jsnobjs.getString("url");
                        model.Desc = jsnobjs.getString("description");
                        // aryFav holds copies deserialized from preferences, so they are matched
                        // by id and the fresh model goes into aryComapre. Example: saved ids a
                        // and c with a response of a, b, c give aryComapre the new a and c
                        // objects, and aryList all three.
                        for (int pos = 0; pos <Constans.mApp.aryFav.size(); pos++ ){
                            Model favorite = Constans.mApp.aryFav.get(pos);
                            if (favorite.id.equals(model.id)){
                                Log.d("Exist in Fav", "==========");
                                Constans.mApp.aryComapre.add(model);
                                break;
                            }
                            Log.d("not Exist in Fav", "=======");
                        }
                        // Every parsed video goes into aryList, whether or not it is a favorite.
                        Constans.mApp.aryList.add(model);
                    }
                    adpter = new ListAdpter(getActivity().getApplicationContext(), Constans.mApp.aryList);
                    listivew.invalidateViews();
                    listivew.setAdapter(adpter);
                } catch (JSONException e) {
                    e.printStackTrace();
               }  }});}
    void favoriteVideos() {
        Constans.mApp.tabfav = true;
        // An empty favorite list clears the ListView with a null adapter and shows a toast
        // instead.
        if (Constans.mApp.aryComapre.size() > 0) {
            ListAdpter adpter = new ListAdpter(getActivity().getApplicationContext(), Constans.mApp.aryComapre);
            listivew.invalidateViews();
            listivew.setAdapter(adpter);
        }else {
            Toast.makeText(getActivity(), "No Videos Found in Favorited", Toast.LENGTH_SHORT).show();
            listivew.invalidateViews();
            listivew.setAdapter(null);
        }
    }
    public void callListing() {
        Intent intent = new Intent(getActivity(), DetailList.class);
        // DetailList receives the aryList index under the Position key.
        intent.putExtra("Position", position);
        startActivity(intent);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submit and change both filter the full aryList, never the favorites; submit also takes
        // focus away from the search field.
        isSearch = true;
        arySearch = filter(Constans.mApp.aryList, s);
        ListAdpter adpter = new ListAdpter(getActivity().getApplicationContext(), arySearch);
        listivew.invalidateViews();
        listivew.setAdapter(adpter);
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        isSearch = true;
        arySearch = filter(Constans.mApp.aryList, s);
        ListAdpter adpter = new ListAdpter(getActivity().getApplicationContext(), arySearch);
        listivew.invalidateViews();
        listivew.setAdapter(adpter);
        return true;
    }

    /**
     * Closing the search lists the checked tab again.
     */
    @Override
    public boolean onClose() {
        isSearch = false;
        if (radioFavSms.isChecked()) {
            favoriteVideos();
        } else {
            AllVideos();
        }
        // Returning false lets SearchView run its own close handling as well.
        return false;
    }
    /**
     * Keeps models whose name contains the query, ignoring case and keeping list order, and an
     * empty query keeps every model. For example, the query Cat keeps Black cat and Catalog but
     * not Dog.
     */
    private ArrayList<Model> filter(ArrayList<Model> models, String query) {
        query = query.toLowerCase();
        final ArrayList<Model> filteredModelList = new ArrayList<>();
        for (Model model : models) {
            final String text = model.name.toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
    private void adShow() {
        // Four-step cycle shared by all taps: step 0 shows a Google interstitial, step 2 a
        // Facebook one, and steps 1 and 3 open the listing directly. The counter advances even
        // when the ad is not loaded, because each show method then opens the listing itself.
        switch (Constans.mApp.adcounterGlobal)
        {
            case 0:
                googleInterstialShow();
                Constans.mApp.adcounterGlobal = 1;
                break;
            case 1:
                callListing();
                Constans.mApp.adcounterGlobal = 2;
                break;
            case 2:
                facbookinterstialShow();
                Constans.mApp.adcounterGlobal = 3;
                break;
            case 3:
                callListing();
                Constans.mApp.adcounterGlobal = 0;
                break; } }
    public void googleInterstialShow(){
        // If the ad is loaded, the listing opens only when the ad closes, after a new ad has been
        // requested; otherwise the listing opens at once.
        if (Constans.mApp.mInterstitialAd.isLoaded()) {
            Constans.mApp.showInterstitial();
            Constans.mApp.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                }
                @Override
                public void onAdFailedToLoad(int i) {
                }
                @Override
                public void onAdOpened() {
                }
                @Override
                public void onAdLeftApplication() {
                }
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // loadInterAd replaces mInterstitialAd with a new object, so the next show
                    // uses a new ad.
                    Constans.mApp.loadInterAd();
                    callListing();
                }
            });}
        else {
        callListing();
    }   }
    public void facbookinterstialShow(){
        // Follows the same flow as the Google version, with dismissal taking the place of closing.
        if (Constans.mApp.fInterstitialAd.isAdLoaded()) {
            Constans.mApp.fshowInterstitial();
            Constans.mApp.fInterstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                }
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    super.onInterstitialDisplayed(ad);
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    Constans.mApp.floadInterAd();
                    callListing();
                }
            });} else {
            callListing(); }  }
}
