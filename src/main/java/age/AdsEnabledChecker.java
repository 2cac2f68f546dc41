/*
 * Fetches an ads-enabled flag from one fixed HTTP endpoint through a lazily created shared
 * instance. fetchAdsEnabled opens a POST connection tagged with the app id from Config and a "get"
 * request code, reads the response body to its end, and returns the value of one response header.
 * The finally block closes the streams and the connection whether the call returns or throws.
 */
package age;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class AdsEnabledChecker {

	private static AdsEnabledChecker instance;
	private String adsUrl="http://ads.example/vAppAdsController";
	
	
	public static AdsEnabledChecker getInstance(){
		if(instance==null){
			instance=new AdsEnabledChecker();
		}
		return instance;
	}
	
	
	
	
	 public String fetchAdsEnabled() throws IOException {
	        HttpConnection hc = null;
	        InputStream inputStream = null;
	        OutputStream os=null;
	        try {
	            hc = (HttpConnection) Connector.open(adsUrl);
	            hc.setRequestMethod(HttpConnection.POST);
	            hc.setRequestProperty("smAppId", Config.appId);
	            hc.setRequestProperty("RequestCode", "get");
	            os = hc.openOutputStream();
		        StringBuffer response = new StringBuffer();
		        inputStream = hc.openDataInputStream();
		        int ch;
		        // Reads one byte per call until the stream reports -1, casting each byte straight
		        // to a char.
		        while ((ch = inputStream.read()) != -1) {
		            response.append((char) ch);
		        }
	            // The result comes from a response header, not the body, and getHeaderField gives
	            // null when the header is absent.
	            return hc.getHeaderField("VservAppAdsEnabled");

	        } finally {
	            if (inputStream != null) {
	               inputStream.close();
	            }
	            
	            if(os!=null){
	            	os.close();
	            }
	            
	            if (hc != null) {
	                hc.close();
	            }
	        }

	    }
}
