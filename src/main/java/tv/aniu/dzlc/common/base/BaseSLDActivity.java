/*
 * An empty AppCompatActivity subclass that adds no members or behaviour.
 */
package tv.aniu.dzlc.common.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseSLDActivity extends AppCompatActivity {
}
