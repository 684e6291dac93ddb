/*
 * Jackson deserializer that reads a dd/MM/yyyy JSON string into a Joda LocalDate.
 */
package lu.cyvanex.spm.data.utils.converters;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.springframework.util.StringUtils;

public class LocalDateDeserializer extends StdDeserializer<LocalDate> {

    public static final String LOCAL_DATE_PATTERN = "dd/MM/yyyy";

	public LocalDateDeserializer()
	{
		super(LocalDate.class);
	}
    
    @Override
    public LocalDate deserialize( JsonParser jsonParser, DeserializationContext deserializationContext ) throws IOException {
    	String fieldValue = jsonParser.getText();
    	// Null, empty or whitespace-only text yields null, and "07/11/2023" yields 7 November
    	// 2023. Malformed text makes Joda throw IllegalArgumentException, which is not an
    	// IOException.
    	return StringUtils.hasText(fieldValue) ? DateTimeFormat.forPattern(LOCAL_DATE_PATTERN).parseDateTime( fieldValue ).toLocalDate() : null;
    }

}
