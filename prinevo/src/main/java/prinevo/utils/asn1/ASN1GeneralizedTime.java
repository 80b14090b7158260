package prinevo.utils.asn1;

import java.util.Date;

/** The ASN1 Generalized Time format, which may include timezone information.
  * @see ASN1Object
  * @see ASNTag
  */
public final class ASN1GeneralizedTime extends ASN1Time {
  
  /** Construct an empty Generalized Time. */
  public ASN1GeneralizedTime() {
    super();
    setTag (ASN1.GeneralizedTime);
  }  
  
  /** Construct a GeneralizedTime from a Date.
  * @param date A Date to construct the this GeneralizedTime. */
  public ASN1GeneralizedTime(Date date) {
    super();
    setTag (ASN1.GeneralizedTime);
    setValue(date); 
  }
  
  /** Construct an ASN.1 Generalized Time using the String format.
  * @param timeString The time string to use to initialize this ASN.1 Time.
  * The first four digits of the String are expected to be the year, followed by 
  * two-digit month, date, hour, minute, and optionally seconds (most-significant to 
  * least-significant digits).  The time is either terminated with a "Z" or
  * timezone adjusted, in which case it ends with "+(hour)(minute)" or
  * "-(hour)(minute)".
  */
  public ASN1GeneralizedTime (String timeString) {
    super();
    setTag(ASN1.GeneralizedTime);
    setValue(timeString); 
  }
  
  /** Creates a copy of this Generalized Time object. */
  public Object clone() {
    ASN1GeneralizedTime g = new ASN1GeneralizedTime();
    g.asnContext = new ASNContext(asnContext);     
    g.asnTag = new ASNTag(asnTag);   
    g.setValue(getValue());           
    g.setBERBytes(getBERBytes());         // performance improvement assuming that if cloning then the object does not change 
    return g;
  }
 
  // assignment

  /** Set the value of this Generalized Time object to a date.
  *	@param date the date to use to initialize this Generalized Time value.
  */ 
  public void setValue(Date date) {
    String s2 = "";
    // getTimezoneOffset gives minutes to add to local time to reach UTC.
    int offsetMin = date.getTimezoneOffset();  // in minutes
    // Shifts a copy of the given Date so the local-time getters below read UTC fields, matching the
    // trailing "Z"; the caller's Date is left as it was.
    date = new Date(date.getTime() + (offsetMin * 60 * 1000)); // adjusting for the hour offset
    // month + 1 is necessary because getMonth begins at zero i.e. January is zero
    String sStr = new Integer(date.getSeconds()).toString();
    // Each field is padded to two digits, for example 5 seconds becomes "05".
    if (sStr.length() == 1) {
      sStr = "0" + sStr;
    }
    String mStr = new Integer(date.getMinutes()).toString();
    if (mStr.length() == 1) {
      mStr = "0" + mStr;
    }
    String hStr = new Integer(date.getHours()).toString();
    if (hStr.length() == 1) {
      hStr = "0" + hStr;
    }
    String dStr = new Integer(date.getDate()).toString();
    if (dStr.length() == 1) {
      dStr = "0" + dStr;
    }
    String moStr = new Integer(date.getMonth() + 1).toString();
    if (moStr.length() == 1) {
      moStr = "0" + moStr;
    }
    String yStr = new Integer(date.getYear() + 1900).toString();
    
    // Example: 2001-02-03 04:05:06 UTC gives "20010203040506Z", 15 characters.
    value = yStr + moStr + dStr + hStr + mStr + sStr + "Z";  
    asnContext.setNull(false);
  }
  
  /** Retrieves this time as a Date Object assuming it is in th 
   * underlying String format (i.e. YYYYMMDDHHMMSS)
   * @return a java.util.Date object representing the ASN.1 time. */
  public Date getTimeValue() {
    Date rV = null;
    // Offset of the local zone at the decoded time, used to undo the local-time reading of the
    // Date constructor below; it is taken once that Date is built.
    int lMdiff = 0;
    int magnitudeDiff = 0;
    // Fractional seconds, as in "20010203040506.25Z", are read aside as milliseconds and taken out
    // of the value read below, so that its length selects the suffix as without them.
    long fractionMillis = Math.round(Double.parseDouble(this.value.replaceFirst("^[^.]*(\\.[0-9]*)?.*$", "0$1")) * 1000);
    String value = this.value.replaceFirst("\\.[0-9]*", "");

    // The first twelve characters are always YYYYMMDDHHMM; the length then selects the suffix.
    int theYear = new Integer(value.substring(0,4)).intValue();
    int theMonth = new Integer(value.substring(4,6)).intValue();
    theMonth--;
    int theDay = new Integer(value.substring(6,8)).intValue();
    int theHour = new Integer(value.substring(8,10)).intValue();
    int theMinute = new Integer(value.substring(10,12)).intValue(); 

    int byteArraySize = value.length();
    switch(byteArraySize) {
      // 13 characters: minutes precision ending in "Z".
      case 13: 
        rV = new Date(theYear-1900, theMonth, theDay, theHour, theMinute);
        break;
      // 15 characters: with seconds, ending in "Z".
      case 15:
        int theSeconds = new Integer(value.substring(12,14)).intValue();
        rV = new Date(theYear-1900, theMonth, theDay, theHour, theMinute, theSeconds);
        break;
      // 17 characters: minutes precision with a signed hhmm zone; "+0130" gives 90 minutes.
      case 17: 
        rV = new Date(theYear-1900, theMonth, theDay, theHour, theMinute);
        int hrDiff = new Integer(value.substring(13,15)).intValue();
        int mnDiff = new Integer(value.substring(15,17)).intValue();
        magnitudeDiff = ((hrDiff*60)  + mnDiff);
        if (value.substring(12, 13).equals("-")) magnitudeDiff = -1 * magnitudeDiff;        
        break;
      // 19 characters: with seconds and a signed hhmm zone.
      case 19: 
        theSeconds = new Integer(value.substring(12,14)).intValue();
        rV = new Date(theYear-1900, theMonth, theDay, theHour, theMinute, theSeconds);
        hrDiff = new Integer(value.substring(15,17)).intValue();
        mnDiff = new Integer(value.substring(17,19)).intValue();
        magnitudeDiff = ((hrDiff*60) + mnDiff);
        if (value.substring(14, 15).equals("-")) magnitudeDiff = -1 * magnitudeDiff;           
        break;
      default:
        break;
    }

    lMdiff = rV.getTimezoneOffset() * 60*1000;           // adjust local Date diff in minutes to millisec
    magnitudeDiff *= 60*1000;    // adjust value's diff in minutes to millisec

    // Removing the local offset reads the fields as UTC; removing the zone offset then gives UTC.
    // Example: "200101020304+0130" gives 01:34 UTC.
    rV.setTime(rV.getTime() + (-1 * lMdiff) + (-1 * magnitudeDiff) + fractionMillis);
    return rV;
  }  
}
