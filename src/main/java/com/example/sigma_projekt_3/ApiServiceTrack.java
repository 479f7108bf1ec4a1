/*
 * Declares one Retrofit multipart POST that sends wkt, description, start_time and end_time text
 * fields, with no file part.
 */
package com.example.sigma_projekt_3;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiServiceTrack {
    /**
     * Each RequestBody becomes one form field named by its annotation.
     */
    @Multipart
    @POST(" ")
    Call<AddCustomerRes2> addCustomer(@Part("wkt") RequestBody wkt, @Part("description") RequestBody description, @Part("start_time") RequestBody start_time, @Part("end_time") RequestBody end_time);
}
