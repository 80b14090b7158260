package prinevo.utils.asn1;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

import prinevo.utils.Utils;

public abstract class ASN1Time extends ASN1Object{

    // the ASN.1 value
    String value;
              
    Date date;

    /**
     * Raw offset 0, plus one hour of summer time from the last Sunday of March to the last
     * Sunday of October, switching at 02:00.
     */
    static public final SimpleTimeZone bstTimeZone = new SimpleTimeZone( 0, "BST", Calendar.MARCH, -1, Calendar.SUNDAY, 7200000, Calendar.OCTOBER, -1, Calendar.SUNDAY, 7200000 );

    static public ASN1Time getTime( Date date ) throws ASN1Exception{
    	
    	Calendar cal = new GregorianCalendar();
    	
    	cal.setTime( date );
    	
    	// 1950 to 2049 are the years a two-digit UTCTime can hold under the 50 cut-off used by
    	// getTimeValue. The year is read in the default time zone.
    	if( cal.get( Calendar.YEAR ) >= 1950 && cal.get( Calendar.YEAR ) <= 2049 ){
    		return( new ASN1UTCTime( date ) );
    	}else{
    		return( new ASN1GeneralizedTime( date ) );
    	}
    	
    }

    public void setValue( String newTime ){

        this.value = newTime;
        super.asnContext.setNull( false );

    }

    public String getValue(){

        return( this.value );

    }

    public abstract Date getTimeValue();

    public String toString(){
    	
    	// A set date takes precedence. Otherwise the string value is parsed.
    	if( this.date == null ){
    		return( Utils.dateToString( this.getTimeValue() ) );
    	}else{
        	return( Utils.dateToString( this.date ) );    		
    	}

    }

   
}
