/*
 * Accessors for an XML calendar value: date and time fields, fractional second, time zone sign,
 * hours and minutes, flags, validity, immutability, and ordering against a GDate.
 */
package app.xml2;

import java.math.BigDecimal;

import org.apache.xmlbeans.GDate;

public interface CalendarValue {
   int getTimeZoneMinutes();

   int getTimeZoneHours();

   boolean isValid();

   int getCompareKey();

   int getTimeZoneSign();

   int getDay();

   int getFlags();

   int getHour();

   int getMinute();

   int getMonth();

   int getSecond();

   boolean isImmutable();

   boolean hasFractionalSecond();

   boolean hasTime();

   boolean hasDate();

   int getYear();

   boolean isNegative();

   int compareTo(GDate other);

   BigDecimal getFractionalSecond();

   boolean hasTimeZone();
}
