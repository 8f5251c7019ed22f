package com.th.briefcase.io.input;

/**
 * Body of payment/getPaytmChecksum. Nothing in the app builds one yet, so it carries no fields.
 */
public class PayTmPayload {
}
