/*
 * Adapter that builds each main menu row from the title in web and the drawable resource id in
 * imageId at the same position. imageId must therefore be at least as long as web, the list given
 * to the superclass.
 */
package belvotec.onlineexam.ibpsfreeexam;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SelectMainMenuCustomList extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] web;
    private final Integer[] imageId;
    private final int width,height;
    public SelectMainMenuCustomList(Activity context, String[] web, Integer[] imageId,int width,int height) {
        super(context, R.layout.list_single, web);
        this.context = context;
        this.web = web;
        this.imageId = imageId;
        this.width=width;
        this.height=height;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call; the recycled view argument is not reused.
        View rowView= inflater.inflate(R.layout.list_single_mainmenu, null, true);
        // Integer division drops remainders at each step. With height 1200, rowheigh is 200, imgh
        // is (200/10)*60 = 1200, and the title params are 1200 by 20. A height of 1199 gives
        // rowheigh 199 and imgh 1140.
        int rowheigh=height/6;
        AbsListView.LayoutParams listviewparam=new AbsListView.LayoutParams(width,rowheigh);
        int imgh=(rowheigh/10)*60;
        RelativeLayout.LayoutParams rparam=new RelativeLayout.LayoutParams(imgh,imgh);
        RelativeLayout.LayoutParams tparam=new RelativeLayout.LayoutParams(imgh,rowheigh/10);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.txt_main_menu);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.img_main_menu);
        txtTitle.setText(web[position]);
        imageView.setImageResource(imageId[position]);

        return rowView;
    }
}
