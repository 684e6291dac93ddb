package lu.cyvanex.spm.core.utils.UI;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lu.cyvanex.spm.core.R;

/**
 * SPMAlphabetTrack builds the vertical alphabet index track
 *
 */
public class SPMAlphabetTrack {

    /**
     * Rebuilds the track from scratch. The height is read from view, so a view not yet laid out
     * reports 0 and gets the short track.
     */
    public static void createAlphabetTrack(View view, Context parentContext, LinearLayout linearLayout){
        //removal of all letters in the current track map
        linearLayout.removeAllViews();
        //new layout elements
        //set to weight only
        LinearLayout.LayoutParams paramsExample = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsExample.weight = 1.0f;
        //size of the headers update according to the window: short views show every other letter
        if (view.getHeight()<600){
            // The weight sum matches the number of letters added, so each letter gets an equal
            // share.
            linearLayout.setWeightSum(13.0f);
        }
        else{
            linearLayout.setWeightSum(26.0f);
        }
        for (char i = 'a'; i <= 'z'; i++){
            //new column defined by the parameters
            TextView tv_newColumn = new TextView(parentContext);
            //set the shared layout parameters
            tv_newColumn.setLayoutParams(paramsExample);
            //set the color of columns on the section headers
            tv_newColumn.setTextColor(parentContext.getResources().getColor(R.color.sectionHeaderBackgroundColor));
            tv_newColumn.setGravity(Gravity.CENTER_HORIZONTAL);
            tv_newColumn.setText(Character.toString(i).toUpperCase());
            linearLayout.addView(tv_newColumn);
            if (view.getHeight()<600){
                // Together with the loop's own increment this skips every other letter, giving 13
                // letters A, C, E through Y.
                i++;
            }
        }
    }
}
