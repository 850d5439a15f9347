/*
 * Holds one shared lookup table from HTTP status code strings to their reason phrases. The private
 * constructor fills a Properties object once. The instance created when the class initializes is
 * the only one the class makes, and getInstance returns it. Callers pass the code as a string,
 * such as "404", and get the phrase back, or null when the code is not listed.
 */
package access.stat;

import java.util.Properties;

public class HTTPStatusDescription {

	/**
	 * Both keys and values are strings. The field is public, so entries set through it are also
	 * returned by getStatusDescription to every other caller.
	 */
	public Properties statusDescription = null;
	
	private HTTPStatusDescription() {
		
		// Only the codes set below are present. Others, such as 402 or any 1xx code, have no
		// entry.
		statusDescription = new Properties();
		
		statusDescription.setProperty( "200", "OK");
		statusDescription.setProperty( "201", "Created");
		statusDescription.setProperty( "202", "Accepted");
		statusDescription.setProperty( "203", "Non-Authoritative Information");
		statusDescription.setProperty( "204", "No Content");
		statusDescription.setProperty( "205", "Reset Content");
		statusDescription.setProperty( "206", "Partial Content");
		
		statusDescription.setProperty( "300", "Multiple Choices");
		statusDescription.setProperty( "301", "Moved Permanently");
		statusDescription.setProperty( "302", "Moved Temporarily");
		statusDescription.setProperty( "303", "See Other");
		statusDescription.setProperty( "304", "Not Modified");
		statusDescription.setProperty( "305", "Use Proxy");
		
		statusDescription.setProperty( "400", "Bad Request");
		statusDescription.setProperty( "401", "Unauthorized");
		statusDescription.setProperty( "403", "Forbidden");
		statusDescription.setProperty( "404", "Not Found");
		statusDescription.setProperty( "405", "Method Not Allowed");
		statusDescription.setProperty( "406", "Not Acceptable");
		statusDescription.setProperty( "407", "Proxy Authentication Required");
		statusDescription.setProperty( "408", "Request Timeout");
		statusDescription.setProperty( "409", "Conflict");
		statusDescription.setProperty( "410", "Gone");
		statusDescription.setProperty( "411", "Length Required");
		statusDescription.setProperty( "412", "Precondition Failed");
		statusDescription.setProperty( "413", "Request Entity Too Large");
		statusDescription.setProperty( "414", "Request-URI Too Long");
		statusDescription.setProperty( "415", "Unsupported Media Type");
				
		statusDescription.setProperty( "500", "Internal Server Error");
		statusDescription.setProperty( "501", "Not Implemented");
		statusDescription.setProperty( "502", "Bad Gateway");
		statusDescription.setProperty( "503", "Service Unavailable");
		statusDescription.setProperty( "504", "Gateway Timeout");
		statusDescription.setProperty( "505", "HTTP Version Not Supported");
	}
	
	/**
	 * Created during static initialization, so the table is already filled by the time getInstance
	 * can be called.
	 */
	public static HTTPStatusDescription httpstatus = new HTTPStatusDescription();

	public static HTTPStatusDescription getInstance(){
	
		return httpstatus;
	}
	
	public String getStatusDescription( String status){
		
		// Properties.getProperty returns null for a code missing from the table, such as "418". A
		// null status makes the Hashtable lookup throw a NullPointerException.
		return statusDescription.getProperty(status);
	}
	
}
