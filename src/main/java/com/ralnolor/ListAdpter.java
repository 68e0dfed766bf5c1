/*
 * Renders video rows for a ListView from a list of Model objects. Each row has a Picasso
 * thumbnail, a title, a favorite box and a share box, and the layout depends on
 * myApp.isdesignlistadapter. Only the second layout shows the description and divider images.
 * Toggling a favorite box adds or removes the row's model in myApp.aryComapre, then writes that
 * whole list as JSON to default preferences under PrefFavAryList. Toggling share opens a chooser
 * with a watch link, and both boxes carry their row position as a tag that the handlers use to
 * find the model.
 */
package com.ralnolor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ListAdpter  extends BaseAdapter implements CompoundButton.OnCheckedChangeListener
{
    Context context;
    private ArrayList<Model> ArySearch;
    ArrayList<Model> arrayList;
    myApp mApp;

    public  ListAdpter(Context context,ArrayList<Model> arylist){
        this.context = context;
        this.arrayList = arylist;
        // The context must be the myApp instance or this cast throws ClassCastException; the
        // callers shown pass the application context.
        mApp = (myApp)context;

    }
    /**
     * These point only at the boxes of the most recently built row, so the handlers work on the
     * box passed to them instead.
     */
    CheckBox checkFav;
    CheckBox checkShare;

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View child, ViewGroup parent) {
        // A new row view is inflated on every call and the child view passed in is not reused, so
        // each box starts from its layout state.
        LayoutInflater infalter = LayoutInflater.from(context);
        View view;
        Model model = arrayList.get(position);
        ImageView imgThumb;
        if(mApp.isdesignlistadapter){
         view = infalter.inflate(R.layout.design1, parent, false);
        imgThumb = view.findViewById(R.id.imgthumb);
        }else{
         view = infalter.inflate(R.layout.design, parent, false);
            imgThumb = view.findViewById(R.id.imgthumb);
            ImageView imgfline = view.findViewById(R.id.imageFirstline);
            ImageView imglline = view.findViewById(R.id.imagelastLine);
            imgfline.setImageResource(R.drawable.linebg);
            imglline.setImageResource(R.drawable.linebg);
            TextView txtDesc = view.findViewById(R.id.txtDesc);
            txtDesc.setText(model.Desc);
        }

        // model.id is a video id, so the thumbnail address is built from it.
        String imgUrl = "https://img.youtube.com/vi/"+model.id+"/0.jpg";
        if (!imgUrl.isEmpty()){
            Picasso.with(context).load(imgUrl).placeholder(R.drawable.video_thumb).fit().error(R.drawable.thm).into(imgThumb);
        }

        TextView txtTitle = view.findViewById(R.id.txttitle);
        txtTitle.setText(model.name);
        checkFav = view.findViewById(R.id.btnCheckFav);
        checkFav.setOnCheckedChangeListener(this);
        checkFav.setTag(position);
        checkShare = view.findViewById(R.id.btnCheckShare);
        checkShare.setOnCheckedChangeListener(this);
        checkShare.setTag(position);
        // contains compares by reference, as Model defines no equals, so a row shows as favorited
        // only when its exact object is in aryComapre. The listener is already attached, so a
        // state change here runs setCheckFav, which relabels the box and saves the list again.
        if (mApp.aryComapre.contains(model))
        {
            System.out.println("Data Exist(s) in scroll");
            checkFav.setChecked(true);
        }
        else
        {
            checkFav.setChecked(false);
        }
        return view;

       }

    /**
     * Replaces the list in both the adapter and myApp.aryList, then redraws.
     */
    public  void refreshListItem(ArrayList<Model> videoDatas) {
        mApp.aryList = videoDatas;
        arrayList = videoDatas;
        notifyDataSetChanged();
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // One handler serves both boxes, and it tells them apart by view id.
        if(compoundButton.getId() == R.id.btnCheckFav)
        {
            setCheckFav(compoundButton,b );
        }
       else if(compoundButton.getId() == R.id.btnCheckShare)
        {
            Log.d("Share","smsmsmsmsmsmsms");
           shareVideo(compoundButton);
        }
    }

    void setCheckFav(CompoundButton compoundButton , boolean b)
    {
        if(b)
        {
            compoundButton.setText(" Favorited");
            // The tag set in getView is the row index into arrayList.
            Model model = arrayList.get((Integer) compoundButton.getTag());
            if (mApp.aryComapre.contains(model))
            {
                System.out.println("Data Exist(s)");
            }
            else
            {
                System.out.println("Not Exist(s)");
                mApp.aryComapre.add(model);
            }
        }
        else
        {
            compoundButton.setText(" Favorite");
            Model model = arrayList.get((Integer) compoundButton.getTag());
            // When this adapter shows aryComapre itself, as on the favorites tab, this removal
            // also shrinks arrayList, so the refresh below drops the row. For example, with three
            // favorites, unchecking row 1 leaves two rows.
            int mainPostion = mApp.aryComapre.indexOf(model);
            Log.d("Postion",""+mainPostion+"");
            mApp.aryComapre.remove(mainPostion);
            if(mApp.tabfav)
            {
                notifyDataSetChanged();
            }
        }
        // The full favorite list is rewritten on every toggle, and Splash reads the same key back
        // at startup; commit writes synchronously.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(mApp.aryComapre);
        editor.putString("PrefFavAryList", json);
        editor.commit();
    }
    void shareVideo(CompoundButton compoundButton)
    {
        Model model = arrayList.get((Integer) compoundButton.getTag());
        // The app line is a string resource with the package name appended.
        String shareapp = context.getString(R.string.shareApp)+context.getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("text/plain");
        String strShare = "https://www.youtube.com/watch?v="+model.id;
        shareIntent.putExtra(Intent.EXTRA_TEXT, strShare+"\nApp: "+shareapp);
        Intent new_intent = Intent.createChooser(shareIntent, "Share via");
        // Both intents need NEW_TASK because the context is not an activity, and Android requires
        // that flag to start an activity from such a context.
        new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(new_intent);
    }
}
