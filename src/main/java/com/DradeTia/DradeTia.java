/*
 * An App Inventor extension that draws SVG images into the View of another component using the
 * Sharp library. Each Load method gets the target view, reads SVG content from a file path, a
 * string, the app's assets or an HTTP URL, and hands it to Sharp to render. Only the asset and web
 * loaders catch IOException; they report it through the ErrorOccurred event. Web content is
 * downloaded in full on a background thread and then rendered on the UI thread through the form.
 */
package com.DradeTia;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.pixplicity.sharp.Sharp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@UsesLibraries(libraries ="sharp-1.1.3.jar")
@DesignerComponent(version = 2,
        description = "A non-visible component for load SVG images into view component.",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "")
@SimpleObject(external = true)
public class DradeTia extends AndroidNonvisibleComponent {
    /**
     * Kept so LoadFromWeb can reach the form and post work back to the UI thread.
     */
    private ComponentContainer container;
    private Context context;
    /**
     * Taken once in the constructor; LoadFromAsset opens names relative to the app's packaged
     * assets.
     */
    private AssetManager assetManager;
    public DradeTia(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        this.context = container.$context();
        this.assetManager = context.getAssets();

    }
    @SimpleFunction(description = "load SVG image from file path.")
    public void LoadFromFile(AndroidViewComponent viewComponent,String filePath ){
        File svgfile = new File(filePath);
        View view= viewComponent.getView();
        Sharp.loadFile(svgfile).into(view);
    }
    @SimpleFunction(description = "load SVG string data.")
    public void LoadFromString(AndroidViewComponent viewComponent,String SVGData){
        View view = viewComponent.getView();
        Sharp.loadString(SVGData).into(view);
    }
    @SimpleFunction(description = "load SVG from asset.")
    public void LoadFromAsset(AndroidViewComponent viewComponent,String fileName){
        InputStream svgStream;
        try {
            svgStream = assetManager.open(fileName);
            View view = viewComponent.getView();
            Sharp.loadInputStream(svgStream).into(view);
        } catch (IOException e) {
            ErrorOccurred("Error Occurred to load svg from asset");
        }

    }
    @SimpleFunction(description = "load SVG from web")
    public void LoadFromWeb(AndroidViewComponent viewComponent, String sourceURL){
        // The view is fetched on the calling thread before the worker starts, so the background
        // thread only uses the View object itself.
        View view = viewComponent.getView();
        // The UI thread may not use the network, so the SVG is read on another thread.
        new Thread(() -> {
            try{
                URL url = new URL(sourceURL);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Only an IOException from opening or reading the connection is caught and turned
                // into ErrorOccurred. A malformed URL is also an IOException, so it ends up here too.
                InputStream inputStream = urlConnection.getInputStream();
                // The whole body is buffered in memory, so parsing later reads a byte array on the
                // UI thread instead of the network stream.
                ByteArrayOutputStream svgData = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream and at most 4096 bytes per call, so a
                // 10000-byte body takes at least three reads: 4096, 4096 and 1808.
                for (int length; (length = inputStream.read(buffer)) != -1; ) {
                    svgData.write(buffer, 0, length);
                }
                // Rendering into the view touches the UI, so it is posted to the UI thread.
                container.$form().runOnUiThread(
                        () -> Sharp.loadInputStream(new ByteArrayInputStream(svgData.toByteArray())).into(view));
            }catch (IOException e){
                // Posted to the UI thread so the event handler runs on the same thread as the
                // other events.
                container.$form().runOnUiThread(() -> ErrorOccurred("Error Occurred to load SVG from web"));
            }
        }).start();

    }
    @SimpleEvent(description = "Event raised when error occurred.")
    public void ErrorOccurred(String errorMessage){
        // Passes the message to any handler defined for this component's ErrorOccurred event.
        EventDispatcher.dispatchEvent(this,"ErrorOccurred",errorMessage);
    }
}
