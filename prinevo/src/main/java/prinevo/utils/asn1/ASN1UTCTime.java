/*
 * Holds an ASN.1 UTCTime as its text form. setValue(Date) writes the GMT fields as YYMMDDhhmmssZ,
 * and getTimeValue parses the text back into a Date, so a Date stored and then read again keeps
 * whole seconds but loses its milliseconds. The String constructor and setValue(String) store the
 * text without checking it, so a malformed value only shows up when getTimeValue runs.
 */
package prinevo.utils.asn1;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class ASN1UTCTime extends ASN1Time{

    public ASN1UTCTime(){

        super();
        super.setTag( ASN1.UTCTime );

    }

    public ASN1UTCTime( Date date ){

        super();
        super.setTag( ASN1.UTCTime );

        this.setValue( date );

    }

    public ASN1UTCTime( String asn1String ){

        super();
        super.setTag( ASN1.UTCTime );

        this.setValue( asn1String );

    }

    public Object clone(){

        ASN1UTCTime newestTime = new ASN1UTCTime();

    	newestTime.asnContext = new ASNContext( this.asnContext );
    	newestTime.asnTag = new ASNTag( this.asnTag );
        newestTime.setValue( this.getValue() );
        newestTime.setBERBytes( this.getBERBytes() );

        return( newestTime );

    }

    // encodes the date as YYMMDDhhmmssZ
    public void setValue( Date newTime ){

	    TimeZone.getTimeZone("GMT");

		// Fields are taken in GMT all year, matching the "Z" designator. getTimeValue reads them
		// back as GMT.
		Calendar cal = Calendar.getInstance( TimeZone.getTimeZone("GMT") );
		cal.setTime( newTime );
        
        // Each field is zero-padded to two digits; for example, second 7 becomes "07".
        Integer intSecond = new Integer( cal.get( Calendar.SECOND ) );
        String second = intSecond.toString();
        if( second.length() == 1 ){
            second = "0"+second;
        }
        
        Integer intMinute = new Integer( cal.get( Calendar.MINUTE ) );
        String minute = intMinute.toString();
        if( minute.length() == 1 ){
            minute = "0"+minute;
        }
        
        Integer intHour = new Integer( cal.get( Calendar.HOUR_OF_DAY ) );
        String hour = intHour.toString();
        if( hour.length() == 1 ){
            hour = "0"+hour;
        }
        
        Integer intDay = new Integer( cal.get( Calendar.DAY_OF_MONTH ) );
        String day = intDay.toString();
        if( day.length() == 1 ){
            day = "0"+day;
        }
        
        // Calendar.MONTH counts from 0, so adding 1 gives the usual 01 to 12.
        Integer intMonth = new Integer( cal.get( Calendar.MONTH ) + 1 );
        String month = intMonth.toString();
        if( month.length() == 1 ){
            month = "0"+month;
        }
        
        // Only the last two digits are kept, so a year outside 1950 to 2049 does not survive the
        // round trip: 2050 becomes "50", which getTimeValue reads as 1950.
        Integer intYear = new Integer( cal.get( Calendar.YEAR ) % 100 );
        String year = intYear.toString();
        if( year.length() == 1 ){
            year = "0"+year;
        }
        
        this.value = year+month+day+hour+minute+second+"Z";
        super.asnContext.setNull( false );

    }

    public void setValue( String newTime ){

        this.value = newTime;
        super.asnContext.setNull( false );

    }

    // parses YYMMDDhhmm[ss] followed by either "Z" or a +hhmm/-hhmm offset
    public Date getTimeValue(){

	Calendar cal = null;

	int year = 0, month = 0, day = 0, hour = 0, minute = 0, second = 0;

	TimeZone.getTimeZone("GMT");
	TimeZone newTimeZone = (TimeZone) TimeZone.getTimeZone("GMT").clone();

	// For example, "49" gives 2049 and "50" gives 1950. The first ten characters must be digits,
	// or the Integer constructor throws NumberFormatException.
	year = (new Integer( this.value.substring( 0, 2 ) )).intValue();
	if( year >= 50 ){
            year = 1900 + year;
	}else{			// the case when year < 50
            year = 2000 + year;
	}

	// the month constructor param is 0-11
	month = (new Integer( this.value.substring( 2, 4 ) )).intValue() - 1;
	day = (new Integer( this.value.substring( 4, 6 ) )).intValue();
	hour = (new Integer( this.value.substring( 6, 8 ) )).intValue();
	minute = (new Integer( this.value.substring( 8, 10 ) )).intValue();
	int dt = 0;
		
		
	// The length picks the layout: 11 is YYMMDDhhmmZ, 13 adds seconds before the Z, 15 is
	// YYMMDDhhmm followed by a five-character offset, and 17 adds seconds before the offset. The Z
	// itself is never inspected, and any other length leaves cal null, so cal.getTime() throws
	// NullPointerException.
	switch( this.value.length() ){

            case 11:
                cal = new GregorianCalendar( year, month, day, hour, minute );
                // The fields are set before the zone, but Calendar turns them into an instant only
                // when getTime runs, so they are read in the zone set here.
                cal.setTimeZone( newTimeZone );
                
                break;
            case 13:
		second = (new Integer( this.value.substring( 10, 12 ) )).intValue();
		cal = new GregorianCalendar( year, month, day, hour, minute, second );
                cal.setTimeZone( newTimeZone );
		break;
            case 15:
		cal = new GregorianCalendar( year, month, day, hour, minute );

		// For example, an offset of "+0130" gives dt = 1*60 + 30 = 90 minutes and a raw offset of
		// 5,400,000 ms, so 12:00 local time is 10:30 GMT. Any sign character other than '-' counts
		// as plus.
		dt = ((new Integer( this.value.substring( 11, 13 ) )).intValue() * 60) + 
                (new Integer( this.value.substring( 13, 15 ) )).intValue();
                if( this.value.substring( 10, 11 ).equals( "-" ) ){
                    dt = (-1) * dt;	
		}
                // The cloned GMT zone has no summer rule, so only this raw offset applies.
                newTimeZone.setRawOffset( dt * 60 * 1000 );
                cal.setTimeZone( newTimeZone );				
                break;
            case 17:
                second = (new Integer( this.value.substring( 10, 12 ) )).intValue();
		cal = new GregorianCalendar( year, month, day, hour, minute, second );			
		dt = ((new Integer( this.value.substring( 13, 15 ) )).intValue() * 60) + 
                (new Integer( this.value.substring( 15, 17 ) )).intValue();
                
                if( this.value.substring( 12, 13 ).equals( "-" ) ){
                    dt = (-1) * dt;	
		}
				// Absolute GMT offset in milli-seconds.
                newTimeZone.setRawOffset( dt * 60 * 1000 );
				cal.setTimeZone( newTimeZone );
				
						
		break;

	}
	
	return( cal.getTime() );

    }

   
}
