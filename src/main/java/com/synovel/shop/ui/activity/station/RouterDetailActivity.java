/*
 * Lists the steps of a driving route; the origin, destination, distance and time arrive as intent
 * extras. The step texts fill a ListView through MyAdapter, which picks each row's arrow icon by
 * searching the text for the keywords held in Direction. Origin and destination appear in a header
 * row, and distance and time in views of the activity layout.
 */
package com.synovel.shop.ui.activity.station;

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
    private ListView listView;
    private MyAdapter adapter;
    /**
     * Step texts from the "directions" extra, one row each in the given order.
     */
    ArrayList<String> directions;
    String distance;
    String time;
    String origin;
    String destination;
    /**
     * Each constant holds a Chinese keyword that may appear in a step text; getView tests them in
     * a fixed order.
     */
    private enum Direction {
        RIGHT_BACK("右后方"),
        LEFT_BACK("左后方"),
        TURN_LEFT("左转"),
        LEAN_LEFT("靠左"),
        TURN_RIGHT("右转"),
        LEAN_RIGHT("靠右"),
        STRAIGHT("直行"),
        MIDDLE("靠中"),
        TURN_BACK("调头"),
        CIRCLE("环岛");

        public String name;

        private Direction(String name) {
            this.name = name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.router);
        Intent intent = getIntent();
        // The extra must be an ArrayList of String; MyAdapter keeps this same list rather than a
        // copy.
        directions = (ArrayList<String>) intent.getSerializableExtra("directions");
        distance = intent.getStringExtra("distance");
        time = intent.getStringExtra("time");
        origin = intent.getStringExtra("origin");
        destination = intent.getStringExtra("destination");

        listView = (ListView) findViewById(R.id.listView1);
        View headerView=getLayoutInflater().inflate(R.layout.driving_header,null);
        // These locals shadow the fields of the same names, so the fields are reached through
        // RouterDetailActivity.this.
        TextView origin=(TextView) headerView.findViewById(R.id.origin);
        TextView destination=(TextView) headerView.findViewById(R.id.destination);
        // Mileage and elapse are looked up in the activity layout, not in the header.
        TextView distance=(TextView) findViewById(R.id.mileage);
        TextView elapse=(TextView) findViewById(R.id.elapse);
        elapse.setText(time);
        distance.setText(RouterDetailActivity.this.distance);
        origin.setText(RouterDetailActivity.this.origin);
        destination.setText(RouterDetailActivity.this.destination);
        // The header is added before setAdapter, the order that older ListView versions require.
        // It is row 0 on screen, while MyAdapter still gets step positions starting at 0.
        listView.addHeaderView(headerView,null,true);
        adapter = new MyAdapter(directions);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    class MyAdapter extends BaseAdapter {
        /**
         * Replaced by the constructor's list, so this empty list is never used.
         */
        private ArrayList<String> data = new ArrayList<>();

        public MyAdapter(ArrayList<String> data) {
            super();
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so every branch below sets the icon, including the clear in the
            // last one.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.router_list_item, null);
            }
            ImageView imageView = (ImageView) convertView.findViewById(com.solretra.app.R.id.imageView1);
            String itemData = data.get(position);
            // The first keyword that matches wins. For example, a step containing both the
            // TURN_LEFT and the STRAIGHT keyword shows turn_left. The back directions are tested
            // before plain turns and leans.
            if (itemData.contains(Direction.RIGHT_BACK.name)) {
                imageView.setImageResource(R.drawable.right_back);
            } else if (itemData.contains(Direction.LEFT_BACK.name)) {
                imageView.setImageResource(R.drawable.left_back);
            } else if (itemData.contains(Direction.TURN_LEFT.name)) {
                imageView.setImageResource(R.drawable.turn_left);
            } else if (itemData.contains(Direction.LEAN_LEFT.name)) {
                imageView.setImageResource(R.drawable.lean_left);
            } else if (itemData.contains(Direction.TURN_RIGHT.name)) {
                imageView.setImageResource(R.drawable.turn_right);
            } else if (itemData.contains(Direction.LEAN_RIGHT.name)) {
                imageView.setImageResource(R.drawable.lean_right);
            } else if (itemData.contains(Direction.STRAIGHT.name)) {
                imageView.setImageResource(R.drawable.straight);
            } else if (itemData.contains(Direction.MIDDLE.name)) {
                // MIDDLE uses the same straight icon as STRAIGHT.
                imageView.setImageResource(R.drawable.straight);
            } else if (itemData.contains(Direction.TURN_BACK.name)) {
                imageView.setImageResource(R.drawable.turn_back);
            } else if (itemData.contains(Direction.CIRCLE.name)) {
                imageView.setImageResource(R.drawable.circle);
            } else {
                // With no keyword, the icon is cleared so that a reused row doesn't keep the
                // previous step's arrow.
                imageView.setImageDrawable(null);
            }
            TextView textView1 = (TextView) convertView.findViewById(R.id.textView1);
            textView1.setText(itemData);
            return convertView;
        }

    }
}
