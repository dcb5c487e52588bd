/*
 * Holder for three strings, Kname, name and value. They can be set together through the
 * constructor or setuser, or one at a time through the setters, and the getters return them as
 * stored.
 */
package my.test;

public class User {
	String Kname;
	String name;
	String value;

	public User(String Kname, String name, String value) {

		this.Kname = Kname;
		this.name = name;
		this.value = value;
	}

	public void setuser(String Kname, String name, String value) {

		this.Kname = Kname;
		this.name = name;
		this.value = value;
	}

	public String getKname() {
		return Kname;
	}

	public String getname() {
		return name;
	}

	public String getvalue() {
		return value;
	}

	public void setkname(String inkname) {
		this.Kname = inkname;
	}	
	public void setname(String inname) {
		this.name =inname;
	}
	public void setvaule(String invalue) {
		this.value = invalue;
	}
}
