package lu.cyvanex.spm.data.domain.authentication.tanchallenge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lu.cyvanex.spm.data.domain.authentication.orely.SPMOrelyChallenge;

/**
 * Answer of a signature challenge request: the Orely challenge to be signed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMSignatureChallengeResponse extends SPMOrelyChallenge {
}
