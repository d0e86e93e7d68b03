// Small stand-in for the (unserved) elderly-care SDK screen, written from this app's callers.
package homeland.wanda.com.mylibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Shows the idCard it was started with. */
public class SDKMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("idCard"));
        setContentView(text);
    }
}
