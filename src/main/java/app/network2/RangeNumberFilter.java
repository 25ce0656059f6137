package app.network2;

import kotlin.jvm.functions.Function1;

// Parses the text as a number and keeps it only when it lies within [minimum, maximum].
public final class RangeNumberFilter implements Function1 {
   public final long maximum;
   public final long minimum;
   public final IpAddressParser parser;

   public RangeNumberFilter(IpAddressParser parser, long minimum, long maximum) {
      this.parser = parser;
      this.minimum = minimum;
      this.maximum = maximum;
   }

   /**
    * Returns the parsed Number unchanged when it is in range, otherwise null. Both bounds are
    * inclusive, so with 1..4094, 4094 passes and 4095 gives null; unparseable text also gives
    * null.
    */
   @Override
   public final Object invoke(Object input) {
      String text = (String)input;
      Number number = IpAddressParser.parseNumber(text);
      if(number != null) {
         // Compared as a long, so a fractional value is truncated before the range test.
         long value = number.longValue();
         if(this.minimum <= value && value <= this.maximum) {
            return number;
         }
      }

      return null;
   }
}
