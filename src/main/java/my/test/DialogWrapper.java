/*
 * Wraps an inflated view and caches six EditText fields that the constructor looks up by id, then
 * exposes their text as plain strings through getters and setters. The view passed in must contain
 * every one of those ids, because findViewById returns null for a missing id and the later getText
 * or setText call on that field would throw. Values go in and out as text only; parsing numbers is
 * left to callers.
 */
package my.test;

import android.view.View;
import android.widget.EditText;

public class DialogWrapper {

	      EditText titleField = null;
	      EditText valueField = null;
	      EditText xmodedatalong,xmodetime,xmodetryc,xmodecode;
	      
	      View base = null;

	      /**
	       * All lookups happen once here, so every getter and setter except setvaluetext works on
	       * the widgets that were present in this view at construction time.
	       */
	      DialogWrapper(View base) {
	        this.base = base;
	        titleField = (EditText) base.findViewById(R.id.settitle);
	        valueField = (EditText) base.findViewById(R.id.setvalue);
	        xmodedatalong=(EditText) base.findViewById(R.id.dataframe);
	        xmodetime=(EditText) base.findViewById(R.id.connectime);
	        xmodetryc=(EditText) base.findViewById(R.id.trycount);
	        xmodecode=(EditText) base.findViewById(R.id.connectcode);
	      }
	      EditText getTitleField() {
	        return titleField;
	      }
	      EditText getValueField() {
	        return valueField;
	      }
	      void setnametext(String name) {
	        titleField.setText(name);
	      }
	      /**
	       * Each of these four getters copies the field's current text into a String, so an empty
	       * field yields "" rather than null.
	       */
	      String getdatalong() {
	          return xmodedatalong.getText().toString();
	      }
	      String getdatatime() {
	          return xmodetime.getText().toString();
	      }
	      String getretryc() {
	        return xmodetryc.getText().toString();
	      }
	      String getcode() {
	          return xmodecode.getText().toString();
	      }
	      void setdatalong(String x) {
	        xmodedatalong.setText(x);
	      }
	      void setdatatime(String x) {
		        xmodetime.setText(x);
		      }
	      void setretryc(String x) {
	        xmodetryc.setText(x);
	      }
	      void setcode(String x) {
	        xmodecode.setText(x);
	      }
	      /**
	       * Looks the value field up again on each call, so it always writes into the given view.
	       */
	      void setvaluetext(String incode){
	    	  ((EditText) base.findViewById(R.id.setvalue)).setText(incode);
	    	  
	    	  
	      }
	    }
