/*
 * Shows a route's turn-by-turn steps as a list, with a header for origin and destination and
 * separate labels for distance and time. onCreate reads all five values from the launching Intent,
 * fills the header and labels, then hands the step strings to MyAdapter, which picks an arrow icon
 * for each step by matching keywords.
 */
package com.synovel.shop.ui.station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shop.ui.ShopActivityBase;

import java.util.ArrayList;

public class RouterDetailActivity extends ShopActivityBase {

    ArrayList<String> directions;
    String distance;
    String time;
    String origin;
    String destination;

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.router);
        Intent intent = getIntent();
        // The "directions" extra holds the list of step strings that becomes the adapter's data.
        directions = (ArrayList<String>) intent.getSerializableExtra("directions");
        distance = intent.getStringExtra("distance");
        time  = intent.getStringExtra("time");
        origin = intent.getStringExtra("origin");
        destination = intent.getStringExtra("destination");

        listView = (ListView) findViewById(R.id.listView1);
        View headerView = getLayoutInflater().inflate(R.layout.driving_header, null);
        TextView originTv = (TextView) headerView.findViewById(R.id.origin);
        TextView destinationTv = (TextView) headerView.findViewById(R.id.destination);
        // Distance and time labels are looked up in the activity layout, not in the inflated
        // header like origin and destination.
        TextView distanceTv = (TextView) findViewById(R.id.mileage);
        TextView timeTv = (TextView) findViewById(R.id.elapse);
        distanceTv.setText(distance);
        timeTv.setText(time);
        originTv.setText(origin);
        destinationTv.setText(destination);
        // The header is added before setAdapter, the order older ListView versions require; it
        // takes list position 0, so adapter item i appears at position i + 1.
        listView.addHeaderView(headerView);

        adapter = new MyAdapter(directions);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private MyAdapter adapter;

    /**
     * Each constant's name is a Chinese keyword that getView searches for inside a step string.
     */
    private static enum Direction{
        RIGHT_BACK("右后方"), LEFT_BACK("左后方"), TURN_LEFT("左转"), LEAN_LEFT("靠左"), TURN_RIGHT("右转"),
        LEAN_RIGHT("靠右"), STRAIGHT("直行"), MIDDLE("靠中"), TURN_BACK("调头"), CIRCLE("环岛");
        public String name;
        private Direction(String s) {
            name = s;
        }
    }

    class MyAdapter extends BaseAdapter {

        private ArrayList<String> data;

        public MyAdapter(ArrayList<String> s) {
            data = s;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Item ids are just the positions within data.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row when the ListView offers one and inflates the item layout
            // only otherwise.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.router_list_item, null);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
            String value = data.get(i);
            // Checks run in this fixed order and the first keyword found wins, so a step
            // containing both the TURN_LEFT and LEAN_RIGHT keywords gets the turn_left icon.
            // MIDDLE reuses the straight icon, and CIRCLE takes a drawable from the Baidu
            // navigation SDK.
            if (value.contains(Direction.RIGHT_BACK.name)) {
                imageView.setImageResource(R.drawable.right_back);
            } else if (value.contains(Direction.LEFT_BACK.name)) {
                imageView.setImageResource(R.drawable.left_back);
            }  else if (value.contains(Direction.TURN_LEFT.name)) {
                imageView.setImageResource(R.drawable.turn_left);
            } else if (value.contains(Direction.LEAN_LEFT.name)) {
                imageView.setImageResource(R.drawable.lean_left);
            } else if (value.contains(Direction.TURN_RIGHT.name)) {
                imageView.setImageResource(R.drawable.turn_right);
            } else if (value.contains(Direction.LEAN_RIGHT.name)) {
                imageView.setImageResource(R.drawable.lean_right);
            } else if (value.contains(Direction.STRAIGHT.name)) {
                imageView.setImageResource(R.drawable.straight);
            } else if (value.contains(Direction.MIDDLE.name)) {
                imageView.setImageResource(R.drawable.straight);
            } else if (value.contains(Direction.TURN_BACK.name)) {
                imageView.setImageResource(R.drawable.turn_back);
            } else if (value.contains(Direction.CIRCLE.name)) {
                imageView.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_back_s);
            } else {
                imageView.setImageDrawable(null);
            }

            TextView textView = (TextView) view.findViewById(R.id.textView1);
            textView.setText(value);

            return view;
        }
    }

}
