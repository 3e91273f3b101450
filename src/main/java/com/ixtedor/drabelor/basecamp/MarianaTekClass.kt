/*
 * Builds one bookable class from a server JSON map and then drives its reservation lifecycle
 * through MarianaTekAPIHelper. The init block reads keys in a fixed order so that later steps can
 * use earlier results: duration before start time, start time and classId before reservations, and
 * location time zone before the check-in window. Status is set in layers: first from the spot
 * count, then from waitlist availability, then from the current user's reservation, then from
 * check-in. joinClass, leaveClass and checkIn call the helper asynchronously and change this
 * object inside the callback before calling completion. A successful booking may schedule a
 * check-in reminder through IxtedorNotificationManager, and leaving the class cancels the
 * reminders keyed by classId.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.notifications.IxtedorNotificationManager
import drabelor.models.IxtedorNotification
import drabelor.models.IxtedorNotificationType
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.joda.time.DateTime

/**
 * Each field keeps its default when its key is missing or holds an unexpected type, except where
 * init uses the hard casts noted below.
 */
class MarianaTekClass(data: Map<*, *>): Serializable {
	// MARK: - Classes properties -
	var classId: Int = -1
	var startTime: DateTime = DateTime()
	/**
	 * Defaults to construction time; it is recalculated only when start_datetime is a String.
	 */
	var endTime: DateTime = DateTime()
	/**
	 * Minutes; the default of 45 sets endTime whenever class_type gives no numeric duration.
	 */
	var duration: Int = 45
	var length: String = ""
	var status: MarianaTekClassStatus = MarianaTekClassStatus.open
	var bookingWindowStart: DateTime = DateTime()
	var bookingWindowEnd: DateTime = DateTime()
	var isClassAvailable: Boolean = true
	var timeZoneName: String = ""
	var classDescription: String = ""
	var classRoomName: String = ""
	var isCancelled: Boolean = false
	var isFreeClass: Boolean = false
	var className: String? = null
	var spotsRemaining: Int = 0
	var isWaitlistAvailable: Boolean = false
	/**
	 * Computed once in init from the clock at parse time and never refreshed afterwards.
	 */
	var hasPassed: Boolean = false

	//Trainer object
	var trainerName: String? = null
	var basecampTrainer: BasecampTrainer? = null

	// Location object
	var gymLocation: MarianaTekGym? = null
	var locationId: Int? = null
	var locationName: String? = null
	var checkInWindowStart: DateTime? = null
	var checkInWindowEnd: DateTime? = null
	var isUserReserved: Boolean = false
	var reservationId: Int? = null
	var reservation: MarianaTekReservation? = null
	var signedIn: Boolean = false

	/**
	 * MarianaTekClass invocation
	 */
	init{
		data["id"]?.let{
			// Hard cast and parse: an id that is not a String throws ClassCastException, and a
			// non-numeric string throws NumberFormatException, which aborts construction.
			classId = Integer.parseInt(it as String)
		}
		data["is_cancelled"]?.let {
			// Unchecked cast, so a present value that is not a Boolean throws; is_free_class below
			// behaves the same way.
			isCancelled = it as Boolean
		}

		data["is_free_class"]?.let {
			isFreeClass = it as Boolean
		}

		data["name"]?.let {
			className = it as? String
		}

		data["classroom_name"]?.let {
			classRoomName = it as? String ?: classRoomName
		}

		// SPOTS REMAINING
		data["available_spot_count"]?.let {
			(it as? Number)?.let {
				spotsRemaining = it.toInt()
				// A class with no spots keeps status open here and only flags isClassAvailable;
				// when spot_options is present, the waitlist block below then chooses between open
				// and full.
				if (spotsRemaining == 0) {
					updateClassStatus(MarianaTekClassStatus.open) // Reset to default
					isClassAvailable = false
				}
			}
		}

		// WAIT LIST AVAILABLE
		data["spot_options"]?.let {
			(it as? MutableMap<*, *>)?.let {
				it["waitlist_availability"]?.let {
					(it as? Number)?.let {
						// Example: waitlist_availability 0 gives full with no waitlist, and 2
						// keeps status open with isWaitlistAvailable true.
						if (it.toInt() == 0) {
							// No waitlist spots were found
							updateClassStatus(MarianaTekClassStatus.full)
							isWaitlistAvailable = false
						} else {
							// Regardless of the waitlist count, the class is technically
							// "open" to be booked
							updateClassStatus(MarianaTekClassStatus.open)
							isWaitlistAvailable = true
						}
					}
				}
			}
		}

		data["class_type"]?.let {
			(it as? MutableMap<*, *>)?.let {
				it["duration"]?.let {
					(it as? Number)?.let {
						// Example: duration 50 gives length "50 Mins" and duration 50. This block
						// runs before start_datetime so that endTime uses the parsed duration.
						length = it.toInt().toString() + " Mins"
						duration = it.toInt()
					}
				}
				it["description"]?.let {
					classDescription = it as? String ?: classDescription
				}
			}
		}

		data["start_datetime"]?.let {
			if (it is String) {
				startTime = MarianaTekServer.getDateTime(it, timeZoneName).also {
					// Example: a 09:00 start with duration 50 gives endTime 09:50, or 09:45 with
					// the default duration.
					endTime = it.plusMinutes(duration)
					hasPassed = DateTime.now().isAfter(it.millis)  // check if the class is in the past.
				}
			}
		}

		data["instructors"]?.let {
			(it as? MutableList<*>)?.let {
				if (it.isNotEmpty()) {
					// Only the first instructor is used, and an entry that is not a map throws on
					// this cast.
					it.first().let { it as Map<*,*>
							it["name"]?.let {
								trainerName = it as? String ?: trainerName
							}

							val photoUrls = it["photo_urls"] as? MutableMap<*, *>
							// trainerName is read first so the trainer object carries the same
							// name; without a photo_urls map, both URLs are null.
							basecampTrainer = MarianaTekTrainer(it["id"] as? String ?: "", trainerName, it["bio"] as? String,
								photoUrls?.get("thumbnail_url") as? String, photoUrls?.get("large_url") as? String)
					}
				}
			}
		}
		data["booking_start_datetime"]?.let {
			(it as? String)?.let {
				MarianaTekServer.getDateTime(it, timeZoneName)?.let{
					bookingWindowStart = it
				}
			}
		}
		data["location"]?.let {
			(it as? MutableMap<*, *>)?.let {
				// MarianaTekGym receives the whole location map, while id, timezone and name are
				// also copied into fields here.
				gymLocation = MarianaTekGym(it)
				it["id"]?.let {
					(it as? Number)?.let {
						locationId = it.toInt()
					}
				}
				it["timezone"]?.let {
					(it as? String)?.let {
						timeZoneName = it
					}
				}
				it["name"]?.let {
					(it as? String)?.let {
						locationName = it
					}
				}
			}
		}

		data["geo_check_in_start_datetime"]?.let { checkInStart ->
			(checkInStart as? String)?.let { // Ensure it is a String
				data["geo_check_in_end_datetime"]?.let { checkInEnd ->
					(checkInEnd as? String)?.let {
						// Both the start and end strings must be present before either is parsed;
						// this runs after the location block, so it uses the location's time zone.
						MarianaTekServer.getDateTime(checkInStart, timeZoneName)?.let {
							checkInWindowStart = it
						}
						MarianaTekServer.getDateTime(checkInEnd, timeZoneName)?.let {
							checkInWindowEnd = it
						}
					}
				}
			}
		}

		data["is_user_reserved"]?.let{
			(it as? Boolean)?.let {
				isUserReserved = it
			}
		}

		data["reservations"]?.let {
			(it as? MutableList<*>)?.let {
				(it as? List<Map<String, Any>>)?.let {
					// Every entry is checked, and when several pass, the last one processed sets
					// reservationId, reservation and status.
					it.forEach { reservationMap ->
						reservationMap["is_booked_by_me"]?.let {
							(it as? Boolean)?.let {
								val isBookedByMe = it
								reservationMap["is_booked_for_me"]?.let {
									(it as? Boolean)?.let {
										val isBookedForMe = it
										// Ensure that this was booked by the current user and
										// booked for the current user
										if (isBookedByMe && isBookedForMe) {
											reservationMap["id"]?.let {
												(it as? String)?.let {
													val reservationId = it
													reservationMap["reservation_type"]?.let {
														(it as? String)?.let {
															val reservationTypeString = it
															var resType = MarianaTekClassStatus.open

															// A reservation type other than standard or waitlist
															// leaves the status open.
															if (reservationTypeString == ReservationType.standard.value()) {
																resType = MarianaTekClassStatus.booked
															} else if (reservationTypeString == ReservationType.waitlist.value()) {
																resType = MarianaTekClassStatus.waitlisted
															}
															// Hard parse: the String id must be numeric or
															// construction fails.
															this.reservationId = Integer.parseInt(reservationId)
															this.reservation = MarianaTekReservation(reservationMap, "classInit")
														// Depends on startTime and classId having been
														// parsed earlier in init.
														this.reservation?.reservationEpochTime = this.startTime
														this.reservation?.classId = this.classId
															this.updateClassStatus(resType)

															reservationMap["status"]?.let {
																(it as? String)?.let {
																	// Applied after the reservation type, so checked-in
																	// overrides booked or waitlisted.
																	if(it == ReservationStatus.checkIn.value()) {
																		// if status was checked in then update it...
																		this.signedIn = true
																		this.updateClassStatus(MarianaTekClassStatus.checkedIn)
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	} // End Init

	/**
	 * class summary
	 *  - joinClass
	 *  - setCheckInForClass
	 *  - leaveClass
	 *  - leaveWaitlist
	 *  - updateClassStatus
	 *  - checkIn
	 *  - getPaymentOptions
	 *  - getCancelPenaltyDetails
	 *  - toString
	 *
	 */

	fun joinClass(context: Context, paymentId: String?, completion: (MarianaTekClassStatus?, String?) -> Unit) {
		// This is captured before booking, so a failed booking reports the status from before the
		// reservation.
		val returnStatus = this.status
		val classId = this.classId

		// Example: with spotsRemaining 3 the request books standard; with 0 it asks for a waitlist
		// spot.
		val typeToBook = if(this.spotsRemaining > 0) "standard" else "waitlist"

		val req: MutableMap<String, Any?> = mutableMapOf()
		req["reservation_type"] = typeToBook

		if (paymentId != null) {
			// Add in payment id
			val paymentOptionMap: MutableMap<String?, String?> = mutableMapOf()
			paymentOptionMap["id"] = paymentId
			req["payment_option"] = paymentOptionMap
		}

		val classMap: MutableMap<String?, String?> = mutableMapOf()
		classMap["id"] = classId.toString()
		// The request nests the payment id and the class id as single-key maps under their own
		// keys.
		req["class_session"] = classMap

		MarianaTekAPIHelper.makeReservation(context, req){
			reservation, isWaitlist, errorMessage ->

			if (errorMessage == null) {
				// REQUEST WAS SUCCESSFUL
				// Update the reservationId and the user reservation status
				this.reservationId = reservation?.reservationId
				this.isUserReserved = true
				// Example: 3 spots become 2.
				this.spotsRemaining -= 1 // Recalculate the spots remaining
				this.reservation = reservation // save the reservation

				// Status comes from the helper's isWaitlist flag, not from typeToBook.
				when (isWaitlist) {
					true -> this.status = MarianaTekClassStatus.waitlisted
					false -> this.status = MarianaTekClassStatus.booked
				}
				////////BEGIN NOTIFICATION TEST CODE
				motiFitLib.debugLog("NOTITEST Class booked wantCheckInReminders = " + userSettings.wantCheckInReminders)
				// A reminder is scheduled only when the user setting allows it, and the completion
				// is called either way.
				if(userSettings.wantCheckInReminders) {
					this.setCheckInForClass(context)
				} else {
					motiFitLib.debugLog("NOTITEST userSettings.wantCheckInReminders false unable to schedule notification.")
				}
				///////END NOTIFICATION TEST CODE
				completion(this.status, null)
			} else {
				completion(returnStatus, errorMessage)
			}
		}
	}

	fun setCheckInForClass(context: Context)
	{
		if(className != null) {
			// Times are formatted in the class's own zone, for example as 6:00 PM.
			val format = SimpleDateFormat("h:mm a", IXTEDORPulse.mLocale)
			format.timeZone = TimeZone.getTimeZone(timeZoneName)

			val title = "Class starts at " + format.format(startTime.toDate()) + "! Tap to Check-In"
			var extraData = mutableMapOf<String, String>()
			extraData["id"] = classId.toString()
			// Nullable values become the text "null" through Kotlin's toString on null.
			extraData["trainerName"] = trainerName.toString()
			extraData["startTime"] = format.format(startTime.toDate())
			extraData["className"] = className.toString()
			extraData["reservationId"] = reservationId.toString()
			//Pass in the checkInStart and checkInEnd milliseconds for use in the checkinDialogView
			extraData["checkInStart"] = checkInWindowStart?.millis.toString()
			extraData["checkInEnd"] = checkInWindowEnd?.millis.toString()

			// 1800000 ms is 30 minutes: an 18:00 start with no check-in window notifies at 17:30.
			val checkInTimeToNotify = checkInWindowStart?.millis ?: startTime.toDate().time - 1800000 //without a check-in window, notify 30 mins before the start time.

			// className is a mutable var, so the null check above cannot smart-cast it and an
			// explicit cast is used.
			val notification = IxtedorNotification(classId, className as String, title,IxtedorNotificationType.marianaTekCheckIn, checkInTimeToNotify, extraData)
			IxtedorNotificationManager.scheduleNotification(context, notification)
		} else {
			motiFitLib.debugLog("NOTITEST className Not set for class, unable to schedule notification.")
		}
	}

	fun leaveClass(context: Context, completion: (MarianaTekClassStatus?, String?) -> Unit) {
		// Without a reservationId nothing is sent and completion is never called.
		if (this.reservationId != null) {
			MarianaTekAPIHelper.cancelReservation(context, this.reservationId.toString()){
				success, message ->

				if (success == true) {
					this.reservationId = null
					this.isUserReserved = false
					this.reservation = null
					this.updateClassStatus(MarianaTekClassStatus.open)
					// Example: a cancel frees one spot, so 2 becomes 3.
					this.spotsRemaining += 1
					//Cancel all notifications for the class
					IxtedorNotificationManager.cancelNotifications(context, this.classId)
					completion(MarianaTekClassStatus.open, null)
				} else {
					completion(null, message)
				}
			}
		}
	}

	fun leaveWaitlist(completion: (MarianaTekClassStatus?, String?) -> Unit)
	{
		// Completes immediately without contacting the server
		completion(null, null)
	}

	/**
	 * All status changes made through this method go one way, so checkedIn also sets signedIn;
	 * other statuses leave signedIn as it was.
	 */
	fun updateClassStatus(status: MarianaTekClassStatus) {
		if (status == MarianaTekClassStatus.checkedIn) {
			//If the reservation was checked in,
			//indicate this in the class
			this.signedIn = true
		}
		this.status = status
	}

	fun checkIn(context: Context, completion: (Boolean, String?) -> Unit) {
		// Without a reservationId, completion is never called.
		if (this.reservationId != null) {
			val req: MutableMap<Any, Any?> = mutableMapOf()
			req["reservationId"] = this.reservationId.toString()

			MarianaTekAPIHelper.checkIn(context, req){
				success, message ->
				if (success == true) {
					this.updateClassStatus(MarianaTekClassStatus.checkedIn)
		}
				// A null success from the helper is reported as false.
				completion(success == true, message)
			}
		}
	}

	fun getPaymentOptions(getServerPaymentOptions: Boolean, actContext: Context, completion: (List<MarianaTekClassPaymentOption>?, String?) -> Unit) {
		// Get payment options if there are any (and the user doesn't have cached payment options
		// that were previously requested)
		// Attempt to handle the cached payment options on the server if it's not set to fetch new payment options
		if (!getServerPaymentOptions && MarianaTekServer.cachedPaymentOptions?.isEmpty() == false) {
			MarianaTekServer.cachedPaymentOptions?.let {
				val paymentOptions = ArrayList<MarianaTekClassPaymentOption>()
				for (json in it) {
					// Entries the factory rejects are dropped; options from the cache are not
					// filtered by isActive, unlike those from the server.
					val option = MarianaTekClassPaymentOption.objectFactory(json)
					option?.let {
						paymentOptions.add(it)
					}
				}
				completion(paymentOptions, null)
			}
		} else {
			this.classId.toString().let {
				MarianaTekAPIHelper.getPaymentOptions(actContext, it){
					options, message ->
					motiFitLib.debugLog("MarianaTekAPIHelper > getPaymentOptions() option count " + options?.size.toString())
					when{
						// An error message takes precedence over any options that come back with
						// it.
						message != null -> completion(null, message)
						options != null -> {
							val optionsList = ArrayList<MarianaTekClassPaymentOption>()
							for (option in options) {
								if (option.isActive)
									optionsList.add(option)
							}
							// When no option is active, the caller gets the membership error
							// instead of an empty list.
							if (optionsList.size > 0)
								completion(optionsList, null)
							else
								completion(null, "There was an error booking your class please ensure that you have a valid membership or credits remaining.")

						}
						else -> completion(null, "There was an error booking your class please ensure that you have a valid membership or credits remaining.")
					}
				}
			}
		}

	}

	fun getCancelPenaltyDetails(context: Context, completion: (Boolean?, String?) -> Unit){
		// Without a reservationId, completion is never called.
		if (this.reservationId != null) {
			MarianaTekAPIHelper.getCancelPenaltyDetails(context, this.reservationId.toString()){
				success, message ->
				motiFitLib.debugLog(message.toString())
				// success is passed through as it is and may be null.
				completion(success, message)
			}
		}
	}

	override fun toString(): String{
		// A null className prints as "null" through Kotlin's plus on a nullable String.
		return this.className + " > " + startTime
	}
}
