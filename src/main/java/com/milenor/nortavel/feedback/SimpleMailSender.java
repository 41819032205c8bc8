package com.milenor.nortavel.feedback;

import android.util.Log;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends plain-text mail through the SMTP server that a MailSenderInfo names, over SSL/TLS (the
 * account's login and the mail are not sent in the clear), checking the server's certificate
 * and host name.
 */
public class SimpleMailSender {
	private static final String TAG = "SimpleMailSender";

	/** Sends the mail and returns whether the server took it. */
	public boolean sendTextMail(final MailSenderInfo info) {
		Properties props = new Properties();
		props.put("mail.smtp.host", info.getMailServerHost());
		props.put("mail.smtp.port", info.getMailServerPort());
		props.put("mail.smtp.auth", info.isValidate() ? "true" : "false");
		props.put("mail.smtp.ssl.enable", "true");
		props.put("mail.smtp.ssl.checkserveridentity", "true");
		props.put("mail.smtp.connectiontimeout", "15000");
		props.put("mail.smtp.timeout", "15000");

		Authenticator authenticator = null;
		if (info.isValidate()) {
			authenticator = new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(info.getUserName(), info.getPassword());
				}
			};
		}
		try {
			MimeMessage message = new MimeMessage(Session.getInstance(props, authenticator));
			message.setFrom(new InternetAddress(info.getFromAddress()));
			message.setRecipient(Message.RecipientType.TO, new InternetAddress(info.getToAddress()));
			message.setSubject(info.getSubject(), "UTF-8");
			message.setSentDate(new Date());
			message.setText(info.getContent(), "UTF-8");
			Transport.send(message);
			return true;
		} catch (MessagingException e) {
			Log.e(TAG, "sending failed", e);
			return false;
		}
	}
}
